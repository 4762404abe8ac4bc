/*
 * Builds the favourite tabs for a ViewPager2. The tab whose title equals the fav_company string
 * gets a FavoriteCompanyFragment, and every other tab gets a FavoritePolicyFragment. The tab count
 * is taken from the title list once, in the constructor.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.FavoriteCompanyFragment;
import com.jalleren.apps.agentaux.Fragments.FavoritePolicyFragment;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class FavoriteFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;
    ArrayList tabTitles;
    Context context;
    public FavoriteFragmentAdapter(FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<String> tabTitles, Context context) {
        super(fragmentManager, lifecycle);
        this.tabTitles = tabTitles;
        // Copied once, so titles added to the list later do not change the page count.
        this.mNumOfTabs = tabTitles.size();
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Matches by the displayed title text, so the tab must use the same localized fav_company
        // string to get the company fragment.
        if (tabTitles.get(position).equals(context.getString(R.string.fav_company)))
            return new FavoriteCompanyFragment();
        else
            return new FavoritePolicyFragment();
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
