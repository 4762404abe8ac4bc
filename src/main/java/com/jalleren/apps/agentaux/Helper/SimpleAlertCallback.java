/*
 * Sends a positive click's value to AgentAuxHelper.onAlertDialogClick and a negative click to
 * AlertDialogCallbackDefaults. It holds no state.
 */
package com.jalleren.apps.agentaux.Helper;

public final class SimpleAlertCallback implements AlertDialogHelper.AlertDialogCallback {
    @Override
    public final void onPositiveClick(int i) {
        AgentAuxHelper.onAlertDialogClick(i);
    }

    @Override
    public void onNegativeClick(int i) {
        AlertDialogCallbackDefaults.onNegativeClick(this, i);
    }
}
