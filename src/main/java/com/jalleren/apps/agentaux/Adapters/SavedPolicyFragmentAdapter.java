/*
 * Supplies ViewPager2 with one saved-policy fragment per tab position: 1 is motor, 2 is fire, 3 is
 * personal accident, and every other position, including 0, is health. The caller sets the tab
 * count, so any count above 4 gives the extra positions health fragments as well.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.SavedPolicyFireFragment;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyHealthFragment;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyMotorFragment;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyPAFragment;

public class SavedPolicyFragmentAdapter extends FragmentStateAdapter {
    // Count number of tabs
    private final int mNumOfTabs;

    /**
     * NumOfTabs becomes getItemCount, so it has to match the number of tabs the caller attaches.
     */
    public SavedPolicyFragmentAdapter(FragmentManager fm, int NumOfTabs, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.mNumOfTabs = NumOfTabs;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 reaches the default branch, which returns the health fragment.
        switch (position){
            case 1:
                return new SavedPolicyMotorFragment();
            case 2:
                return new SavedPolicyFireFragment();
            case 3:
                return new SavedPolicyPAFragment();
            default:
                return new SavedPolicyHealthFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
