/*
 * Routes alert dialog clicks: positive ones go to AgentAuxHelper.onAlertDialogClick, and negative
 * ones to NoOpDialogCallbacks.handleNegativeClick with this forwarder.
 */
package com.jalleren.apps.agentaux.Helper;

public final class DialogClickForwarder implements AlertDialogHelper.AlertDialogCallback {

    @Override
    public void onPositiveClick(int dialogID) {
        AgentAuxHelper.onAlertDialogClick(dialogID);
    }

    @Override
    public void onNegativeClick(int dialogID) {
        NoOpDialogCallbacks.handleNegativeClick(this, dialogID);
    }
}
