/*
 * Relays a notice dialog's positive click and type ID to
 * HealthPremiumCalculatorFragment.acknowledgeNotice; holds no state of its own.
 */
package com.jalleren.apps.agentaux.Fragments;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;

public final class HealthPremiumNoticeCallback implements AlertDialogHelper.AlertDialogCallback {
    @Override
    public final void onPositiveClick(int typeID) {
        HealthPremiumCalculatorFragment.acknowledgeNotice(typeID);
    }
}
