/*
 * Stateless dialog callback: a positive click passes only its position to
 * AgentAUXAppUpdateManager.ignoreCode, and a negative click goes to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Classes;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class AppUpdatePositiveCallback implements AlertDialogHelper.AlertDialogCallback {


    @Override
    public final void onPositiveClick(int i) {
        AgentAUXAppUpdateManager.ignoreCode(i);
    }

    @Override
    public void onNegativeClick(int i) {
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }
}
