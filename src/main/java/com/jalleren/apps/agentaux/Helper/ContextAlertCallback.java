/*
 * Connects an alert dialog callback to one Context. A positive click passes that context and the
 * click value to AgentAuxHelper.clearUserDataOrLogout, and a negative click goes to the shared
 * defaults.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;

public final class ContextAlertCallback implements AlertDialogHelper.AlertDialogCallback {
    public final Context context;
    public ContextAlertCallback(Context context) {
        this.context = context;
    }
    @Override
    public final void onPositiveClick(int i) {
        AgentAuxHelper.clearUserDataOrLogout(context, i);
    }

    @Override
    public void onNegativeClick(int i) {
        AlertDialogCallbackDefaults.onNegativeClick(this, i);
    }
}
