/*
 * Receives the two button outcomes of a confirmation dialog and forwards each clicked position to
 * a static helper. The class and its positive handler are final, so neither can be overridden.
 */
package com.jalleren.apps.agentaux.Adapters;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

/**
 * Cancel does nothing. OK passes the clicked position to
 * PurchaseOrdersListAdapter.noOp.
 */
public final class PurchaseOrdersDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    @Override
    public void onNegativeClick(int position) {
        NoOpDialogCallbacks.handleNegativeClick(this, position);
    }

    @Override
    public final void onPositiveClick(int position) {
        PurchaseOrdersListAdapter.noOp(position);
    }
}
