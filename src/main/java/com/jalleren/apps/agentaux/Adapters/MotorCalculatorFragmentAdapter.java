/*
 * Supplies the pages of a ViewPager2 through FragmentStateAdapter. The page index picks one of
 * three fragment types, and every created fragment gets the same argument Bundle, which holds the
 * motor policy info and the saved flag. The page count is whatever tab count the caller passes in,
 * so it is not tied to the three cases.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.ChangePolicyMotorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;

public class MotorCalculatorFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;
    private final Bundle args;

    public MotorCalculatorFragmentAdapter(FragmentManager fm, int NumOfTabs, Lifecycle lifecycle,
                                          SavedMotorPolicyInfo policyInfo, boolean isSaved){
        super(fm, lifecycle);
        this.mNumOfTabs = NumOfTabs;

        // This one Bundle instance is built once and handed to every fragment from createFragment,
        // so all pages read the same "PolicyInfo" and "isSaved" keys.
        args = new Bundle();
        args.putSerializable("PolicyInfo", policyInfo);
        args.putBoolean("isSaved", isSaved);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;

        // Index 0 gives the calculator, 1 gives the policy info page, and any other index, e.g. 2,
        // gives the change-policy page.
        if (position == 0) {
            fragment = new MotorPremiumCalculatorFragment();
        } else if (position == 1) {
            fragment = new MotorPolicyInfoFragment();
        } else {
            fragment = new ChangePolicyMotorFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
