/*
 * Pages through a fixed array of drawable resource ids, inflating one image page per position into
 * a ViewPager. instantiateItem adds the page and returns the view itself as its key.
 * isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalleren.apps.agentaux.R;

public class CustomPagerAdapter extends PagerAdapter {
    private final int[] mResources;
    private final LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, int[] resources) {
        mResources = resources;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The key is the inflated root view, so this cast requires the root of activity_view_pager
        // to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.activity_view_pager, container,
                false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setImageResource(mResources[position]);
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
