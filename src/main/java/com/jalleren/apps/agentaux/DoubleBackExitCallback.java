/*
 * Handles back presses for the fire comparison screen and keeps the double-press state in the
 * activity's doubleBackToExitPressedOnce field, so each press reads it, writes it back and
 * schedules its reset.
 */
package com.jalleren.apps.agentaux;

import android.os.Handler;

import androidx.activity.OnBackPressedCallback;

import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

class DoubleBackExitCallback extends OnBackPressedCallback {

    final FireComparisonActivity activity;

    DoubleBackExitCallback(FireComparisonActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // The helper gets the current flag and returns the new one. The delayed task below sets it
        // back to false 2000 ms later.
        activity.doubleBackToExitPressedOnce = AgentAuxHelper.checkBackPressedIntentBasedOnDoubleClick(activity.doubleBackToExitPressedOnce,activity,false);

        // To reset the doubleBackToExitPressedOnce after 2 seconds
        new Handler().postDelayed(() -> activity.doubleBackToExitPressedOnce = false, 2000/*2 secs*/);
    }
}
