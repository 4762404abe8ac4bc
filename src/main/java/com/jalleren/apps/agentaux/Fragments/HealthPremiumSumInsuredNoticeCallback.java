package com.jalleren.apps.agentaux.Fragments;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

/**
 * A positive click passes which to HealthPremiumNoticeHandlers.onOptionSelected. A negative
 * click goes to the shared no-op handler.
 */
public final class HealthPremiumSumInsuredNoticeCallback implements AlertDialogHelper.AlertDialogCallback {

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override public final void onPositiveClick(int which) { HealthPremiumNoticeHandlers.onOptionSelected(which); }
}
