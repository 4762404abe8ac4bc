/*
 * Builds the fragment for each ViewPager2 tab by reading that tab's title from the list passed in
 * and mapping it to a health, personal accident, motor or fire list fragment. Every fragment gets
 * a fresh Bundle carrying the company GUID and favourite flag stored at construction. The page
 * count comes from the separate numOfTabs argument and is never checked against the title list's
 * size, while each position is used as an index into that list.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.FireFragment;
import com.jalleren.apps.agentaux.Fragments.HealthFragment;
import com.jalleren.apps.agentaux.Fragments.MotorFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentFragment;

import java.util.ArrayList;

public class PolicyListFragmentAdapter extends FragmentStateAdapter {

    private final int mNumOfTabs;
    private final int companyGUID;
    private final boolean isFavourite;
    /**
     * Declared as a raw list and read with a String cast in createFragment; the constructor only
     * accepts an ArrayList<String>.
     */
    ArrayList tabTitles;

    public PolicyListFragmentAdapter(FragmentManager fm, int numOfTabs, int getCompanyGUID,
                                     ArrayList<String> tabTitles, Lifecycle lifecycle,
                                     boolean isFavourite) {
        super(fm, lifecycle);
        this.tabTitles = tabTitles;
        this.mNumOfTabs = numOfTabs;
        this.companyGUID = getCompanyGUID;
        this.isFavourite = isFavourite;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;

        Bundle args = new Bundle();
        args.putInt("CompanyGUID", companyGUID);
        args.putBoolean("isFavourite", isFavourite);
        // Titles must match exactly. Any other title, such as "Life", falls back to a health
        // fragment, and a null title makes the String switch throw NullPointerException.
        switch ((String) tabTitles.get(position)) {

            case "Health":
                fragment = new HealthFragment();
                fragment.setArguments(args);
                break;

            case "PA":
                fragment = new PersonalAccidentFragment();
                fragment.setArguments(args);
                break;

            case "Motor":
                fragment = new MotorFragment();
                fragment.setArguments(args);
                break;

            case "Fire":
                fragment = new FireFragment();
                fragment.setArguments(args);
                break;

            default:
                fragment = new HealthFragment();
                fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
