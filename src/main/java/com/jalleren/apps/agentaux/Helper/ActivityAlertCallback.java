/*
 * Connects an alert dialog callback to one Activity. A positive click passes that activity and the
 * click value to AgentAuxHelper.closeActivity, and a negative click goes to the shared defaults.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;

public final class ActivityAlertCallback implements AlertDialogHelper.AlertDialogCallback {
    public final Activity activity;
    public ActivityAlertCallback(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPositiveClick(int i) {
        AgentAuxHelper.closeActivity(activity, i);
    }

    @Override
    public void onNegativeClick(int i) {
        AlertDialogCallbackDefaults.onNegativeClick(this, i);
    }
}
