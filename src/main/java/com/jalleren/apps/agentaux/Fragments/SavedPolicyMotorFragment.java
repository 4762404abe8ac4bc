/*
 * Shows saved motor policies read through MotorDatumHelper in a RecyclerView, or an empty-state
 * text when there are none. onCreateView sets up the views, the helper and, when data exists, the
 * adapter. onResume then re-reads the list each time and either updates that adapter or creates
 * one, so it relies on everything set in onCreateView.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.SavedMotorPolicyRecyclerViewAdapter;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorDatumHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedPolicyMotorFragment extends Fragment {


    /**
     * Kept so an adapter first created in onResume still gets a bundle, which is empty when there
     * was no saved state.
     */
    private Bundle savedInstanceStateBundle;
    TextView noSavedPolicyText;

    MotorDatumHelper motorDatumHelper;
    RecyclerView savedPolicyRecyclerView;
    SavedMotorPolicyRecyclerViewAdapter savedMotorPolicyAdapter;
    /**
     * Replaced on every read; it is not copied before being given to the adapter.
     */
    ArrayList savedMotorPolicies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_saved_policy, container, false);
        noSavedPolicyText = rootView.findViewById(R.id.no_saved_policy);
        savedPolicyRecyclerView = rootView.findViewById(R.id.saved_policy_recycler_view);
        Button buttonUp = rootView.findViewById(R.id.scroll_up);
        this.savedInstanceStateBundle = savedInstanceState != null ? savedInstanceState : new Bundle();
        motorDatumHelper = new MotorDatumHelper(getActivity());


        // Read here and again in onResume, so the first display reads the database twice.
        savedMotorPolicies = motorDatumHelper.getSavedMotorPolicy(true);
        // When empty, savedMotorPolicyAdapter stays null, is passed as null to SearchMenuProvider,
        // and is created later by onResume.
        if (savedMotorPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            savedPolicyRecyclerView.setLayoutManager(layoutManager);
            // The activity is cast to AppCompatActivity, which throws if the host is of another
            // type.
            savedMotorPolicyAdapter = new SavedMotorPolicyRecyclerViewAdapter(getActivity(), savedMotorPolicies, savedInstanceState, (AppCompatActivity) getActivity());
            savedPolicyRecyclerView.setAdapter(savedMotorPolicyAdapter);
        }

        //here create menu button binding
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), savedMotorPolicyAdapter, this);
        ScrollBtnHelper.setupScrollListener(savedPolicyRecyclerView, buttonUp);


        return rootView;

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        // Needs motorDatumHelper from onCreateView. A layout manager set there is kept; one is
        // set here only with the first adapter.
        savedMotorPolicies = motorDatumHelper.getSavedMotorPolicy(true);

        if (savedMotorPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);

            // Once an adapter exists, only its data is swapped; the existing layout manager stays.
            if (savedMotorPolicyAdapter != null) {
                // Update the RecyclerView adapter data
                savedMotorPolicyAdapter.updateList(savedMotorPolicies);
            } else {
                savedPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                savedMotorPolicyAdapter = new SavedMotorPolicyRecyclerViewAdapter(getActivity(), savedMotorPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
                savedPolicyRecyclerView.setAdapter(savedMotorPolicyAdapter);
            }

        }
    }
}
