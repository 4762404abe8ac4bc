/*
 * Supplies the health calculator's ViewPager2 pages: the calculator at position 0, policy info at
 * 1, and the change-policy page for 2 and every later position. The page count comes from the
 * caller rather than from these three fragments.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.ChangePolicyFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;

public class HealthPremiumCalculatorFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;

    public HealthPremiumCalculatorFragmentAdapter(FragmentManager fragmentManager, int mNumOfTabs, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HealthPremiumCalculatorFragment();
            case 1:
                return new HealthPolicyInfoFragment();
            // Covers every position from 2 upward, so a count above three repeats
            // ChangePolicyFragment on each extra page.
            default:
                return new ChangePolicyFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
