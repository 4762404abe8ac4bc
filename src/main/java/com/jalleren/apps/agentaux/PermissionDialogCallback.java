/*
 * Dialog callbacks for a PermissionActivity. The negative button goes to the no-op handler, and
 * the positive button opens the app's settings through the activity held in the field.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class PermissionDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final PermissionActivity permissionActivity;

    public PermissionDialogCallback(PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onNegativeClick(int alertDialogID) {
        NoOpDialogCallbacks.handleNegativeClick(this, alertDialogID);
    }

    @Override
    public final void onPositiveClick(int alertDialogID) {
        // Passes the dialog ID along with the activity this callback was built for.
        PermissionActivity.openAppDetailsSettings(this.permissionActivity, alertDialogID);
    }
}
