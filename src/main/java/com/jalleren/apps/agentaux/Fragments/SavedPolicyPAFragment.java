/*
 * Shows the policies from PADatumHelper.getSavedPAPolicy in a RecyclerView, or a no-saved-policy
 * text when the list is empty. The activity title picks the set: a title equal to "Saved Policy",
 * ignoring case, passes true, and any other title passes false. onCreateView builds the views and
 * the helper, and builds the adapter only for a non-empty list. onResume reloads the list each
 * time the fragment resumes and either updates the existing adapter or builds one. Search and the
 * scroll-up button are wired once per created view.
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

import com.jalleren.apps.agentaux.Adapters.SavedPAPolicyRecyclerViewAdapter;
import com.jalleren.apps.agentaux.DatabaseHelper.PADatumHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedPolicyPAFragment extends Fragment {
    /**
     * Raw list, replaced on every load; its element type comes from getSavedPAPolicy.
     */
    ArrayList savedPolicies;
    /**
     * Stays null until a non-empty list has been loaded.
     */
    SavedPAPolicyRecyclerViewAdapter savedPolicyAdapter;
    PADatumHelper paDatumHelper;
    RecyclerView recyclerView;
    TextView noSavedPolicyText;
    /**
     * Passed to every adapter built here; an empty Bundle is used when there is no saved state.
     */
    private Bundle savedInstanceStateBundle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_saved_policy, container, false);
        noSavedPolicyText = rootView.findViewById(R.id.no_saved_policy);
        recyclerView = rootView.findViewById(R.id.saved_policy_recycler_view);
        Button scrollUpBtn = rootView.findViewById(R.id.scroll_up);

        savedInstanceStateBundle = savedInstanceState == null ? new Bundle() : savedInstanceState;

        paDatumHelper = new PADatumHelper(getActivity());
        // When getActivity() is null, false is passed, the same as for any title other than "Saved
        // Policy".
        if(getActivity() != null && getActivity().getTitle().toString().equalsIgnoreCase("Saved Policy"))
            this.savedPolicies = paDatumHelper.getSavedPAPolicy(true);
        else this.savedPolicies = paDatumHelper.getSavedPAPolicy(false);
        // The empty branch builds no adapter or layout manager; onResume creates both once the
        // list has entries.
        if (this.savedPolicies.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            // The activity is cast to AppCompatActivity, so a host of any other type throws
            // ClassCastException here.
            savedPolicyAdapter = new SavedPAPolicyRecyclerViewAdapter(getActivity(), this.savedPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
            recyclerView.setAdapter(savedPolicyAdapter);
        }
        // Runs even when the list was empty, in which case savedPolicyAdapter is still null at
        // this point.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), savedPolicyAdapter, this);
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpBtn);
        return rootView;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Unlike onCreateView, this uses requireActivity(), which throws IllegalStateException if
        // the fragment is not attached.
        if(requireActivity().getTitle().toString().equalsIgnoreCase("Saved Policy"))
            this.savedPolicies = paDatumHelper.getSavedPAPolicy(true);
        else this.savedPolicies = paDatumHelper.getSavedPAPolicy(false);
        // If the list has become empty since the last load, the recycler is hidden but its old
        // adapter stays attached.
        if (this.savedPolicies.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // An adapter is created and attached here if the list was empty when the view was created.
            if(recyclerView.getAdapter() != null)
                savedPolicyAdapter.updateList(this.savedPolicies);
            else {
                // A layout manager is set here because onCreateView sets one only when its first
                // load was non-empty.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                savedPolicyAdapter = new SavedPAPolicyRecyclerViewAdapter(getActivity(), this.savedPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
                recyclerView.setAdapter(savedPolicyAdapter);
            }
        }
    }
}
