/*
 * Shows the favourite companies as a grid that a shared helper fills, using this fragment's grid,
 * the favourite switch, a subscription checker and database helpers. The switch is looked up in
 * the hosting activity's view, not this fragment's layout, so the activity must already have
 * inflated it. The home button unchecks that switch, and the scroll helper ties the scroll-up
 * button to the scroll view.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.R;

public class FavoriteCompanyFragment extends Fragment {
    GridLayout myGridLayout;
    SwitchCompat favoriteSwitch;
    DataStorageHelper dataStorageHelper;

    Button homeButton;

    CheckSubscriptionStatus subscriptionStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_layout_fragment, container, false);
        myGridLayout = view.findViewById(R.id.fav_gridLayout);
        favoriteSwitch = requireActivity().findViewById(R.id.fav_switch);
        homeButton = view.findViewById(R.id.fav_home_button);
        Button scrollUpButton = view.findViewById(R.id.scroll_up);
        NestedScrollView scrollView = view.findViewById(R.id.scroll);
        dataStorageHelper = new DataStorageHelper(getActivity());

        // The activity is cast to AppCompatActivity, so this fragment must be hosted by one; the
        // saved state is passed on as given.
        subscriptionStatus = new CheckSubscriptionStatus(getContext(), savedInstanceState, (AppCompatActivity) getActivity());
        AgentAuxHelper.viewGridLayout(myGridLayout, dataStorageHelper, requireActivity(), new PremiumCalculaterHelper(getActivity()), new RegistrationHelper(getActivity()), subscriptionStatus, favoriteSwitch, false);
        homeButton.setOnClickListener(v -> {
            // This fragment registers no listener on the switch; unchecking it is the home
            // button's whole effect here.
            favoriteSwitch.setChecked(false);
        });
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpButton);

        return view;
    }

}
