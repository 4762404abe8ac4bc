/*
 * Dialog callback that keeps a CheckSubscriptionStatus and a status key. On a positive click it
 * passes both, with the click position, to CheckSubscriptionStatus.logoutIfExpired. A negative
 * click goes to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Classes;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class SubscriptionStatusCallback implements AlertDialogHelper.AlertDialogCallback {
    public final CheckSubscriptionStatus subscriptionStatus;
    public final String statusKey;

    public SubscriptionStatusCallback(CheckSubscriptionStatus checkSubscriptionStatus, String statusKey) {
        subscriptionStatus = checkSubscriptionStatus;
        this.statusKey = statusKey;
    }

    @Override
    public final void onPositiveClick(int position) {
        CheckSubscriptionStatus.logoutIfExpired(subscriptionStatus, statusKey, position);
    }

    @Override
    public void onNegativeClick(int i) {
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }
}
