/*
 * Relays an info dialog's positive click and type ID to
 * HealthPremiumCalculatorFragment.acknowledgeInfo; holds no state.
 */
package com.jalleren.apps.agentaux.Fragments;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;

public final class HealthPremiumInfoCallback implements AlertDialogHelper.AlertDialogCallback {
    @Override
    public final void onPositiveClick(int typeID) {
        HealthPremiumCalculatorFragment.acknowledgeInfo(typeID);
    }
}
