/*
 * Keeps a TabLayout's selection in step with a ViewPager2 by selecting the tab at the same index
 * whenever the pager reports a newly selected page. The scroll callbacks only pass through to the
 * base class.
 */
package com.jalleren.apps.agentaux.Helper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final TabLayout tabLayout;

    public TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Page positions are taken to match tab indexes one to one.
        tabLayout.selectTab(tabLayout.getTabAt(position));
        super.onPageSelected(position);
    }
}
