/*
 * Links an alert dialog's buttons to removing a member block. A positive click passes the stored
 * fragment, remove button and member block, plus the dialog's int argument, to the static
 * HealthPremiumCalculatorFragment.onRemoveConfirmed. A negative click goes to
 * NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class HealthPremiumRemoveMemberCallback implements AlertDialogHelper.AlertDialogCallback {
    public final HealthPremiumCalculatorFragment fragment;
    public final View removeButton;
    public final View memberBlock;

    /**
     * The three references are captured when the dialog is built and used unchanged when a button
     * is pressed.
     */
    public HealthPremiumRemoveMemberCallback(HealthPremiumCalculatorFragment healthPremiumCalculatorFragment, View removeButton, View memberBlock) {
        this.fragment = healthPremiumCalculatorFragment;
        this.removeButton = removeButton;
        this.memberBlock = memberBlock;
    }

    @Override
    public final void onPositiveClick(int i) {
        HealthPremiumCalculatorFragment.onRemoveConfirmed(this.fragment, this.removeButton, this.memberBlock, i);
    }

    @Override
    public void onNegativeClick(int i) {

        NoOpDialogCallbacks.handleNegativeClick(this, i);
    }

}
