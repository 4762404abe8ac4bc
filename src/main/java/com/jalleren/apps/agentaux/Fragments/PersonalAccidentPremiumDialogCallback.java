/*
 * Carries what a dropdown dialog needs to apply a choice. A positive click passes the stored
 * fragment, EditText, option array, PersonalAccidentViewInfo and clicked index to the static
 * PersonalAccidentPremiumCalculatorFragment.applyDropdownSelection. A negative click goes to the
 * shared no-op handler. All four fields are final and set once in the constructor.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.widget.EditText;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentViewInfo;

public final class PersonalAccidentPremiumDialogCallback implements AlertDialogHelper.AlertDialogCallback {

    public final PersonalAccidentPremiumCalculatorFragment fragment;
    public final EditText input;
    public final String[] options;
    public final PersonalAccidentViewInfo viewInfo;

    public PersonalAccidentPremiumDialogCallback(PersonalAccidentPremiumCalculatorFragment fragment, EditText input, String[] options, PersonalAccidentViewInfo viewInfo) {
        this.fragment = fragment;
        this.input = input;
        this.options = options;
        this.viewInfo = viewInfo;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        PersonalAccidentPremiumCalculatorFragment.applyDropdownSelection(this.fragment, this.input, this.options, this.viewInfo, which);
    }
}
