/*
 * Supplies ViewPager2 pages for the standard-health calculator screen: the page count is fixed by
 * the constructor, and each page is created fresh on request.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.StandardHealthPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.StandardHealthPremiumCalculatorFragment;

public class StandardHealthCalculatorFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;

    public StandardHealthCalculatorFragmentAdapter(@NonNull FragmentManager fragmentManager, int NumOfTabs, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }


    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // Position 0 is the premium calculator and every other position gets the policy-info page,
        // so with three tabs, positions 1 and 2 would both show policy info.
        if (i == 0){
            return new StandardHealthPremiumCalculatorFragment();
        }else {
            return new StandardHealthPolicyInfoFragment();
        }
    }
}
