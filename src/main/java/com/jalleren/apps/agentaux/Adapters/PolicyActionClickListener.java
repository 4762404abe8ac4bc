/*
 * Dialog callback for an action on a saved-policy card. Confirming calls
 * SavedPolicyRecyclerViewAdapter.deletePolicyCard with the adapter, the card's view and the
 * dialog's int. Cancelling passes this listener and the int to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class PolicyActionClickListener implements AlertDialogHelper.AlertDialogCallback {
    public final SavedPolicyRecyclerViewAdapter adapter;
    public final View view;

    public PolicyActionClickListener(SavedPolicyRecyclerViewAdapter savedPolicyRecyclerViewAdapter, View view) {
        this.adapter = savedPolicyRecyclerViewAdapter;
        this.view = view;
    }


    @Override
    public void onNegativeClick(int i) {
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }

    @Override
    public final void onPositiveClick(int i) {
        SavedPolicyRecyclerViewAdapter.deletePolicyCard(this.adapter, this.view, i);
    }
}
