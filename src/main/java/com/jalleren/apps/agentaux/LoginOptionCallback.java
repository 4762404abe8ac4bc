/*
 * Bridges an alert dialog to the login screen: the positive button calls LoginActivity.startSignIn
 * with the held activity and button index, and the negative button is handed to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class LoginOptionCallback implements AlertDialogHelper.AlertDialogCallback
{
    public final LoginActivity activity;

    public LoginOptionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        LoginActivity.startSignIn(activity, which);
    }
}
