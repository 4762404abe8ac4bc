/*
 * Routes the clicks of a policy period dialog. A positive click passes the stored fragment, option
 * array, EditText, raw List and clicked index to the static
 * StandardHealthPremiumCalculatorFragment.onPolicyPeriodSelected. A negative click goes to the
 * shared no-op handler. All four fields are final and set once in the constructor.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.widget.EditText;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

import java.util.List;

public final class StandardHealthPremiumPolicyPeriodCallback implements AlertDialogHelper.AlertDialogCallback {

    public final StandardHealthPremiumCalculatorFragment fragment;
    public final String[] options;
    public final EditText input;
    public final List list;

    public StandardHealthPremiumPolicyPeriodCallback(StandardHealthPremiumCalculatorFragment fragment, String[] options, EditText input, List list) {
        this.fragment = fragment;
        this.options = options;
        this.input = input;
        this.list = list;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        StandardHealthPremiumCalculatorFragment.onPolicyPeriodSelected(this.fragment, this.options, this.input, this.list, which);
    }
}
