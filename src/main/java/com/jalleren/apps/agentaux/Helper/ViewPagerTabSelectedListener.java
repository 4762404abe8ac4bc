package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the ViewPager2 to the page at the chosen tab's index. Paired with
 * TabLayoutOnPageChangeCallback, which moves the tab when the page is swiped.
 */
public class ViewPagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final Activity activity;
    private final ViewPager2 viewPager;

    public ViewPagerTabSelectedListener(Activity activity, ViewPager2 viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A keyboard left open by a field on the previous page is closed before the page changes.
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            AgentAuxHelper.hideKeyboard(focusedView, activity);
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
