/*
 * Bridges an alert dialog to the login screen: the positive button calls
 * LoginActivity.checkForAppUpdate with the held activity and button index, and the negative button
 * is passed to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class LoginConfirmCallback implements AlertDialogHelper.AlertDialogCallback
{
    public final LoginActivity activity;

    public LoginConfirmCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        LoginActivity.checkForAppUpdate(activity, which);
    }
}
