/*
 * Dialog callback whose negative click goes to the shared no-op handler and whose positive click
 * passes the purpose to ShareDialogHelper.doNothing.
 */
package com.jalleren.apps.agentaux.Helper;

public final class PositiveOnlyDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    @Override
    public void onNegativeClick(int purpose) {
        NoOpDialogCallbacks.handleNegativeClick(this, purpose);
    }
    @Override
    public final void onPositiveClick(int purpose) {
        ShareDialogHelper.doNothing(purpose);
    }
}
