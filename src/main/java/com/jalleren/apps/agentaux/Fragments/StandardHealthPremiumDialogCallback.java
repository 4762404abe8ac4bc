/*
 * Links an alert dialog's buttons to removing an insured entry. A positive click passes the stored
 * fragment, view and values map, with the dialog's int argument, to the static
 * StandardHealthPremiumCalculatorFragment.removeInsuredView. A negative click goes to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

import java.util.Map;

public final class StandardHealthPremiumDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final StandardHealthPremiumCalculatorFragment fragment;
    public final View view;
    /**
     * Raw map captured at construction and passed on as it is when the positive button is pressed.
     */
    public final Map valuesMap;

    public StandardHealthPremiumDialogCallback(StandardHealthPremiumCalculatorFragment standardHealthPremiumCalculatorFragment, View view, Map map) {
        this.fragment = standardHealthPremiumCalculatorFragment;
        this.view = view;
        this.valuesMap = map;
    }

    @Override
    public final void onPositiveClick(int i) {
        StandardHealthPremiumCalculatorFragment.removeInsuredView(this.fragment, this.view, this.valuesMap, i);
    }

    @Override
    public void onNegativeClick(int i) {
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }
}
