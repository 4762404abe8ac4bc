package com.jalleren.apps.agentaux.Helper;

/**
 * Shared default for AlertDialogCallback.onNegativeClick. Negative clicks need no action here:
 * the dialog closes itself once the button listener returns.
 */
public final class AlertDialogCallbackDefaults {
    private AlertDialogCallbackDefaults() {
    }

    public static void onNegativeClick(AlertDialogHelper.AlertDialogCallback callback, int positionNumber) {
    }
}
