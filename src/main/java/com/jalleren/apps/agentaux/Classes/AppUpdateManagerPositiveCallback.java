/*
 * Dialog callback that keeps an update manager and, on a positive click, passes it and the click
 * position to AgentAUXAppUpdateManager.completeDownloadedUpdate. A negative click is forwarded to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Classes;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class AppUpdateManagerPositiveCallback implements AlertDialogHelper.AlertDialogCallback {

    public final AgentAUXAppUpdateManager updateManager;

    public AppUpdateManagerPositiveCallback(AgentAUXAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onNegativeClick(int i) {
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }


    @Override
    public final void onPositiveClick(int i) {
        AgentAUXAppUpdateManager.completeDownloadedUpdate(this.updateManager, i);
    }
}
