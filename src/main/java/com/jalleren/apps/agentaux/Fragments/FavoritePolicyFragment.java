/*
 * Shows the user's favourite policies as tabs over a ViewPager2. On view creation a helper sets up
 * the tab layout and fills the shared favouritePolicies list. A PolicyListFragmentAdapter built
 * from that list and the resulting tab count then supplies the pages. A page callback given the
 * tab layout and a tab listener given the pager link the two views in both directions. The pager
 * side of that link is detached again in onDestroyView.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.PolicyListFragmentAdapter;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FavoritePolicyFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager2 viewPager;
    SwitchCompat favouriteSwitch;
    Button homeButton;
    TabLayoutOnPageChangeCallback pageChangeCallback;
    /**
     * Passed first to setupFavouriteTabIcons and then to the adapter as the same instance, so
     * whatever the helper puts into it is what the pages receive.
     */
    ArrayList favouritePolicies=new ArrayList();
    DataStorageHelper dataStorageHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.favourite_tab_layout, container,false);
        dataStorageHelper=new DataStorageHelper(getActivity());
        tabLayout=view.findViewById(R.id.tab_layout);
        // The switch is looked up in the hosting activity's layout, not in this fragment's view,
        // so the activity must provide a fav_switch or this is null.
        favouriteSwitch=requireActivity().findViewById(R.id.fav_switch);
        homeButton=view.findViewById(R.id.fav_home_button);
        viewPager=view.findViewById(R.id.viewPager2);
        tabLayout.setVisibility(View.VISIBLE);
        // Must run before the adapter is created, because the adapter takes
        // tabLayout.getTabCount() as it stands after this call.
        AgentAuxHelper.setupFavouriteTabIcons(dataStorageHelper, tabLayout, favouritePolicies, requireActivity());
        PolicyListFragmentAdapter adapter=new PolicyListFragmentAdapter(getChildFragmentManager(), tabLayout.getTabCount(), 0, favouritePolicies, getLifecycle(), true);
        viewPager.setAdapter(adapter);
        pageChangeCallback=new TabLayoutOnPageChangeCallback(tabLayout);
        // Home only unchecks the activity's favourite switch; whatever follows is up to that
        // switch's own listener.
        homeButton.setOnClickListener(v -> favouriteSwitch.setChecked(false));
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        ViewPagerTabSelectedListener tabListener=new ViewPagerTabSelectedListener((AppCompatActivity) requireActivity(), viewPager);
        tabLayout.addOnTabSelectedListener(tabListener);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page callback holds the tab layout of the view being destroyed; clearing the adapter
        // and unregistering the callback stops the pager from reaching back into that old view.
        viewPager.setAdapter(null);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
