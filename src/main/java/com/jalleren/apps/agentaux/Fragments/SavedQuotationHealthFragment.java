/*
 * Lists the quotations from DatumHelper.getSavedQuotations in a RecyclerView, or shows a
 * no-saved-policy text when there are none. onCreateView sets up the views and the helper, and
 * builds the adapter only for a non-empty list. onResume reloads on each resume and updates or
 * creates the adapter. onDestroy dismisses any dialog AlertDialogHelper holds and drops the
 * helper, the list and the adapter. Each load wraps the result in a new ArrayList, so the fragment
 * holds its own list object, separate from the one the helper returned.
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

import com.jalleren.apps.agentaux.Adapters.SavedQuotationsRecyclerViewAdapter;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedQuotationHealthFragment extends Fragment {
    /**
     * Starts as an empty list, is replaced by each load and is set to null in onDestroy.
     */
    ArrayList savedQuotations =  new ArrayList();
    SavedQuotationsRecyclerViewAdapter quotationAdapter;
    DatumHelper datumHelper;
    RecyclerView recyclerView;
    TextView noSavedPolicyText;
    private Bundle savedInstanceStateBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_saved_policy, container, false);
        noSavedPolicyText = rootView.findViewById(R.id.no_saved_policy);
        recyclerView = rootView.findViewById(R.id.saved_policy_recycler_view);
        Button scrollUpBtn = rootView.findViewById(R.id.scroll_up);
        // The layout manager is set before loading, so it exists even when the first load is empty
        // and onResume only has to attach an adapter.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        savedInstanceStateBundle = savedInstanceState == null ? new Bundle() : savedInstanceState;

        datumHelper = new DatumHelper(getActivity());
        this.savedQuotations = new ArrayList(datumHelper.getSavedQuotations());
        if (this.savedQuotations.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The trailing false goes to the adapter constructor. The activity cast needs the host
            // to be an AppCompatActivity.
            quotationAdapter = new SavedQuotationsRecyclerViewAdapter(getActivity(), this.savedQuotations, savedInstanceStateBundle, (AppCompatActivity) getActivity(), false);
            recyclerView.setAdapter(quotationAdapter);
        }
        // quotationAdapter is still null here when the first load was empty.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), quotationAdapter, this);
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpBtn);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that AlertDialogHelper may still be showing, so it does not outlive the
        // fragment.
        AlertDialogHelper.dismissTheAlertDialogBox();
        // Dropping these references lets the helper, the list and the adapter be collected once
        // the fragment is destroyed.
        datumHelper = null;
        savedQuotations = null;
        quotationAdapter = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView directly, so the quotations are read twice when
        // the screen first opens.
        this.savedQuotations = new ArrayList(datumHelper.getSavedQuotations());
        if (this.savedQuotations.isEmpty()){
            noSavedPolicyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // An adapter built earlier is updated; otherwise one is created here for the list.
            if(quotationAdapter != null)
                quotationAdapter.updateList(this.savedQuotations);
            else {
                quotationAdapter = new SavedQuotationsRecyclerViewAdapter(getActivity(), this.savedQuotations, savedInstanceStateBundle, (AppCompatActivity) getActivity(), false);
                recyclerView.setAdapter(quotationAdapter);
            }
        }
    }
}
