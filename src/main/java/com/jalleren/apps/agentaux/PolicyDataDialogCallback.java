/*
 * Routes alert dialog buttons for the policy data screen: a positive click calls
 * PolicyDataActivity.recreateActivity with the held activity and button index, and a negative
 * click goes to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class PolicyDataDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final PolicyDataActivity activity;

    public PolicyDataDialogCallback(PolicyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        PolicyDataActivity.recreateActivity(activity, which);
    }
}
