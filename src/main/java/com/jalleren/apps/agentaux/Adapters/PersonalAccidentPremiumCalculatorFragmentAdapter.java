/*
 * Supplies two kinds of ViewPager2 page. Index 0 builds the personal accident premium calculator
 * fragment and every other index builds the policy info fragment, with no arguments set on either.
 * The page count is taken as given from the constructor.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;

public class PersonalAccidentPremiumCalculatorFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;

    public PersonalAccidentPremiumCalculatorFragmentAdapter(FragmentManager fm, int NumOfTabs, Lifecycle lifecycle){
        super(fm, lifecycle);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With a tab count of 3, index 2 would also yield a policy info page.
        if (position == 0) {
            return new PersonalAccidentPremiumCalculatorFragment();
        } else {
            return new PersonalAccidentPolicyInfoFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
