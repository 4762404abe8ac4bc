/*
 * On a dialog's positive click, passes the clicked position, together with the captured fragment,
 * dialog view and values map, to PersonalAccidentPremiumCalculatorFragment.removeInsuredView. All
 * three references are final and set at construction, so one instance always acts on the same
 * fragment, view and map.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;

import java.util.Map;

public final class PersonalAccidentDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final PersonalAccidentPremiumCalculatorFragment calculatorFragment;
    public final View dialogView;
    public final Map valuesMap;

    public PersonalAccidentDialogCallback(
            PersonalAccidentPremiumCalculatorFragment calculatorFragment,
            View dialogView,
            Map valuesMap
    ) {
        this.calculatorFragment = calculatorFragment;
        this.dialogView = dialogView;
        this.valuesMap = valuesMap;
    }

    @Override
    public final void onPositiveClick(int position) {
        PersonalAccidentPremiumCalculatorFragment.removeInsuredView(
                calculatorFragment,
                dialogView,
                valuesMap,
                position
        );
    }
}
