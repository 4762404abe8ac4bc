/*
 * Routes alert dialog button presses for the dashboard screen: a positive click passes the held
 * DashBoardActivity and button index to DashBoardActivity.completeAppUpdate, and a negative click
 * goes to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class DashBoardDialogCallback implements AlertDialogHelper.AlertDialogCallback
{
    public final DashBoardActivity activity;

    public DashBoardDialogCallback(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        DashBoardActivity.completeAppUpdate(activity, which);
    }
}
