/*
 * Supplies the fire calculator's ViewPager2 pages: the calculator at position 0, policy info at 1,
 * and the change-policy page for 2 and every later position. The page count is whatever the caller
 * passes, not derived from these three fragments.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.ChangePolicyFireFragment;
import com.jalleren.apps.agentaux.Fragments.FirePolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;

public class FireCalculatorFragmentAdapter extends FragmentStateAdapter {
    private final int mNumOfTabs;

    public FireCalculatorFragmentAdapter(FragmentManager fragmentManager, int mNumOfTabs, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new FirePremiumCalculatorFragment();
            case 1:
                return new FirePolicyInfoFragment();
            // Covers every position from 2 upward, so a count above three repeats
            // ChangePolicyFireFragment on each extra page.
            default:
                return new ChangePolicyFireFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
