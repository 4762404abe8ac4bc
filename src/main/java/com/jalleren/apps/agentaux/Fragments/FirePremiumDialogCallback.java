/*
 * Holds what a fire premium dropdown dialog needs and, when the dialog's positive button is
 * pressed, passes it with the chosen type ID to FirePremiumCalculatorFragment.selectDropdownItem.
 * All four fields are final and set once in the constructor. A callback therefore always acts on
 * the same fragment, input field, values array and view info it was built with.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.widget.EditText;

import com.jalleren.apps.agentaux.FireUtils.FireViewInfo;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;

public final class FirePremiumDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final FirePremiumCalculatorFragment calculatorFragment;
    public final EditText amountInput;
    public final String[] inputValues;
    public final FireViewInfo fireViewInfo;

    public FirePremiumDialogCallback(
            FirePremiumCalculatorFragment calculatorFragment,
            EditText amountInput,
            String[] inputValues,
            FireViewInfo fireViewInfo
    ) {
        this.calculatorFragment = calculatorFragment;
        this.amountInput = amountInput;
        this.inputValues = inputValues;
        this.fireViewInfo = fireViewInfo;
    }

    @Override
    public final void onPositiveClick(int typeID) {
        FirePremiumCalculatorFragment.selectDropdownItem(
                calculatorFragment,
                amountInput,
                inputValues,
                fireViewInfo,
                typeID
        );
    }
}
