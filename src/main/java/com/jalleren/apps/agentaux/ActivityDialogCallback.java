/*
 * Adapts an alert dialog's two buttons for a plain Activity: a positive click passes the held
 * activity and button index to PolicyDataActivity.finishActivity, and a negative click is
 * forwarded to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import android.app.Activity;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class ActivityDialogCallback implements AlertDialogHelper.AlertDialogCallback
{
    public final Activity activity;

    public ActivityDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        PolicyDataActivity.finishActivity(activity, which);
    }
}
