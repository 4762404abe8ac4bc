/*
 * Supplies the pages of the Arogya Sanjeevani premium screen's ViewPager2: the calculator at
 * position 0 and the policy info page at every other position. All pages get the selected policy
 * through one argument bundle built in the constructor.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.ArogyaSanjeevaniHealthPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.ArogyaSanjeevaniHealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;

public class ArogyaSanjeevaniPremiumCalculatorFragmentAdapter extends FragmentStateAdapter {
    private final int mNumOfTabs;
    private final Bundle args;

    public ArogyaSanjeevaniPremiumCalculatorFragmentAdapter(FragmentManager supportFragmentManager, int tabCount, Lifecycle lifecycle, ArogyaSanjeevaniPolicyInfo agentAuxPolicyInfo) {
        super(supportFragmentManager, lifecycle);
        this.mNumOfTabs = tabCount;
        args = new Bundle();
        // Fragments read the policy under the key "policyInfo", and the same Bundle instance is
        // set on every fragment created.
        args.putSerializable("policyInfo", agentAuxPolicyInfo);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new ArogyaSanjeevaniHealthPremiumCalculatorFragment();
        } else {
            fragment = new ArogyaSanjeevaniHealthPolicyInfoFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count is the caller's tab count, so with 3 tabs, positions 1 and 2 both show
        // the info page.
        return mNumOfTabs;
    }
}
