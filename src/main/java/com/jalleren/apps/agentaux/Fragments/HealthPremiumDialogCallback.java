/*
 * Passes a dialog's positive click and selected ID to
 * HealthPremiumCalculatorFragment.confirmDialogSelection, together with the fragment instance this
 * callback was built for.
 */
package com.jalleren.apps.agentaux.Fragments;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;

public final class HealthPremiumDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final HealthPremiumCalculatorFragment calculatorFragment;

    public HealthPremiumDialogCallback(HealthPremiumCalculatorFragment calculatorFragment) {
        this.calculatorFragment = calculatorFragment;
    }

    @Override
    public final void onPositiveClick(int selectedID) {
        HealthPremiumCalculatorFragment.confirmDialogSelection(calculatorFragment, selectedID);
    }
}
