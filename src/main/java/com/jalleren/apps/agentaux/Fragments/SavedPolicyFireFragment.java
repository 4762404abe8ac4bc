/*
 * Lists saved fire policies from FireDatumHelper. getSavedFirePolicy(true) is chosen when the host
 * activity's title equals "Saved Policy", ignoring case, and false otherwise. onCreateView builds
 * the layout manager and adapter only when the list is non-empty. onResume reloads the same way
 * and either refreshes the existing adapter or, if none exists yet, builds both then. Both paths
 * switch between the list and the no-saved-policy text.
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

import com.jalleren.apps.agentaux.Adapters.SavedFirePolicyRecyclerViewAdapter;
import com.jalleren.apps.agentaux.DatabaseHelper.FireDatumHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedPolicyFireFragment extends Fragment {
    SavedFirePolicyRecyclerViewAdapter adapter;
    RecyclerView savedPolicyRecyclerView;
    TextView noSavedPolicyText;
    FireDatumHelper fireDatumHelper;
    /**
     * Raw list, replaced by every reload in onCreateView and onResume.
     */
    ArrayList savedPolicies;
    /**
     * This bundle is never null after onCreateView, because a missing saved state is replaced by
     * an empty Bundle. onResume reuses it when it creates the adapter late.
     */
    private Bundle savedInstanceStateBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.content_saved_policy, container, false);

        noSavedPolicyText = root.findViewById(R.id.no_saved_policy);

        savedPolicyRecyclerView = root.findViewById(R.id.saved_policy_recycler_view);
        Button scrollUp = root.findViewById(R.id.scroll_up);

        savedInstanceStateBundle = savedInstanceState;
        if (savedInstanceState == null) {
            savedInstanceStateBundle = new Bundle();
        }
        fireDatumHelper = new FireDatumHelper(getActivity());
        // The title test is case-insensitive, so "saved policy" also selects true; a null activity
        // falls to false.
        if (getActivity() != null && getActivity().getTitle().toString().equalsIgnoreCase("Saved Policy")) {
            savedPolicies = fireDatumHelper.getSavedFirePolicy(true);
        } else {
            savedPolicies = fireDatumHelper.getSavedFirePolicy(false);
        }
        // When empty, no adapter or layout manager is created here, so adapter stays null.
        if (savedPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager lst = new LinearLayoutManager(getActivity());
            savedPolicyRecyclerView.setLayoutManager(lst);


            adapter = new SavedFirePolicyRecyclerViewAdapter(getActivity(), savedPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());

            savedPolicyRecyclerView.setAdapter(adapter);
        }

        // The search menu gets the adapter as it stands, which is null when the first load was
        // empty; an adapter created later in onResume is not passed here.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), adapter, this);
        ScrollBtnHelper.setupScrollListener(savedPolicyRecyclerView, scrollUp);
        return root;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume shows policies that were saved or removed while this screen was
        // in the background.
        if (getActivity() != null && getActivity().getTitle().toString().equalsIgnoreCase("Saved Policy")) {
            savedPolicies = fireDatumHelper.getSavedFirePolicy(true);
        } else {
            savedPolicies = fireDatumHelper.getSavedFirePolicy(false);
        }

        // An empty reload only hides the list; an existing adapter keeps its previous items.
        if (savedPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);

            // An adapter built earlier is refreshed; otherwise one is created here together with a
            // layout manager.
            if (adapter != null) {
                // updateList receives the freshly loaded list, which replaces the adapter's data.
                adapter.updateList(savedPolicies);
            } else {
                // The layout manager is set here because onCreateView skipped it when the list was
                // empty.
                savedPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new SavedFirePolicyRecyclerViewAdapter(getActivity(), savedPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
                savedPolicyRecyclerView.setAdapter(adapter);
            }
        }


    }
}
