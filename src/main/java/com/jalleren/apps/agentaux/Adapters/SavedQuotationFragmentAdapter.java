/*
 * Supplies the fragments for a ViewPager2 of saved items, one per tab position, with the tab count
 * given by the caller.
 */
package com.jalleren.apps.agentaux.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.SavedPolicyFireFragment;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyPAFragment;
import com.jalleren.apps.agentaux.Fragments.SavedQuotationHealthFragment;
import com.jalleren.apps.agentaux.Fragments.SavedQuotationMotorFragment;

public class SavedQuotationFragmentAdapter extends FragmentStateAdapter {
    private final int mNumOfTabs;

    public SavedQuotationFragmentAdapter(@NonNull FragmentManager fragmentManager, int mainCardAdapterCount, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mainCardAdapterCount;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0, and any position outside 1 to 3, gives the health fragment. Positions 1, 2
        // and 3 give motor, fire and PA.
        switch (position) {
            default:
                return new SavedQuotationHealthFragment();
            case 1:
                return new SavedQuotationMotorFragment();
            case 2:
                return new SavedPolicyFireFragment();
            case 3:
                return new SavedPolicyPAFragment();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the constructor, so a count above four repeats the health fragment
        // for the extra tabs.
        return mNumOfTabs;
    }
}
