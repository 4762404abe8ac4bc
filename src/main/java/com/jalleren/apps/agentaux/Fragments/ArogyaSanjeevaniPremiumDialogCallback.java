/*
 * Routes dialog clicks. A positive click passes the stored fragment, the EditText and the clicked
 * index to the static ArogyaSanjeevaniHealthPremiumCalculatorFragment.applySumInsuredChoice, so
 * that static method works on the instance captured here. A negative click goes to the shared
 * no-op handler.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.widget.EditText;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class ArogyaSanjeevaniPremiumDialogCallback implements AlertDialogHelper.AlertDialogCallback {

    public final ArogyaSanjeevaniHealthPremiumCalculatorFragment fragment;
    public final EditText input;

    public ArogyaSanjeevaniPremiumDialogCallback(ArogyaSanjeevaniHealthPremiumCalculatorFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        ArogyaSanjeevaniHealthPremiumCalculatorFragment.applySumInsuredChoice(this.fragment, this.input, which);
    }
}
