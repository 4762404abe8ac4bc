package com.jalleren.apps.agentaux.Fragments;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

/**
 * Callback for the remove confirmation dialog. It holds the fragment and the two views that
 * onRemoveConfirmed acts on once the user accepts.
 */
public final class HealthPremiumDialogCallback2 implements AlertDialogHelper.AlertDialogCallback {
    public final HealthPremiumCalculatorFragment fragment;
    public final View view;
    public final View otherView;

    public HealthPremiumDialogCallback2(HealthPremiumCalculatorFragment healthPremiumCalculatorFragment, View view, View view2) {
        this.fragment = healthPremiumCalculatorFragment;
        this.view = view;
        this.otherView = view2;
    }

    @Override
    public final void onPositiveClick(int i) {
        // Only the positive button triggers removal; index i is passed through unchanged.
        HealthPremiumCalculatorFragment.onRemoveConfirmed(this.fragment, this.view, this.otherView, i);
    }

    @Override
    public void onNegativeClick(int i) {

        // Cancelling goes to the shared NoOpDialogCallbacks handler and removes nothing.
        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }

}
