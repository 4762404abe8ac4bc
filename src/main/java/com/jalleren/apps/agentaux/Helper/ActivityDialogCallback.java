/*
 * Adapts an Activity to AlertDialogHelper's callback, so a positive click hands the Activity and
 * the button number to AgentAuxHelper.finishActivity.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;

public final class ActivityDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final Activity activity;

    public ActivityDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(int buttonNumber) {
        AgentAuxHelper.finishActivity(activity, buttonNumber);
    }

    /**
     * Overrides the interface default, so negative clicks skip AlertDialogCallbackDefaults and do
     * nothing.
     */
    @Override
    public void onNegativeClick(int buttonNumber) {

    }
}
