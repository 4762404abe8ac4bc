/*
 * Lists the policies from MotorDatumHelper.getSavedMotorPolicy in a RecyclerView, or shows a
 * no-saved-policy text when there are none. onCreateView builds the views and the helper, and
 * builds the layout manager and adapter only for a non-empty list. onResume reloads on each resume
 * and refreshes or creates the adapter. Both loads pass false, whatever the activity title.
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

public class SavedQuotationMotorFragment extends Fragment {
    ArrayList motorPolicies;
    /**
     * Stays null until a non-empty list is loaded; the search menu is set up with it even while
     * null.
     */
    SavedMotorPolicyRecyclerViewAdapter motorPolicyAdapter;
    MotorDatumHelper motorDatumHelper;
    RecyclerView recyclerView;
    TextView noSavedPolicyText;
    /**
     * Shared with any adapter built later in onResume; an empty Bundle is used when there is no
     * saved state.
     */
    private Bundle savedInstanceStateBundle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_saved_policy, container, false);
        noSavedPolicyText = rootView.findViewById(R.id.no_saved_policy);
        recyclerView = rootView.findViewById(R.id.saved_policy_recycler_view);
        Button scrollUpBtn = rootView.findViewById(R.id.scroll_up);

        savedInstanceStateBundle = savedInstanceState == null ? new Bundle() : savedInstanceState;
        
        motorDatumHelper = new MotorDatumHelper(getActivity());
        // The list object returned by the helper is stored and handed to the adapter directly,
        // without wrapping it in a new ArrayList.
        this.motorPolicies = motorDatumHelper.getSavedMotorPolicy(false);
        if (this.motorPolicies.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            // The activity cast needs the host to be an AppCompatActivity, or it throws
            // ClassCastException.
            motorPolicyAdapter = new SavedMotorPolicyRecyclerViewAdapter(getActivity(), this.motorPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
            recyclerView.setAdapter(motorPolicyAdapter);
        }
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), motorPolicyAdapter, this);
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpBtn);
        return rootView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView directly, so the policies are read twice when the
        // screen first opens.
        this.motorPolicies = motorDatumHelper.getSavedMotorPolicy(false);
        if (this.motorPolicies.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set here if this view has none yet.
            if(recyclerView.getAdapter() != null)
                motorPolicyAdapter.updateList(this.motorPolicies);
            else {
                // Set here because onCreateView skips the layout manager when its first load was
                // empty.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                motorPolicyAdapter = new SavedMotorPolicyRecyclerViewAdapter(getActivity(), this.motorPolicies, savedInstanceStateBundle, (AppCompatActivity) getActivity());
                recyclerView.setAdapter(motorPolicyAdapter);
            }
        }
    }
}
