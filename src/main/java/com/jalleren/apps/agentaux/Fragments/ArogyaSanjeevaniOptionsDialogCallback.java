/*
 * Routes the clicks of an options dialog. A positive click passes the stored EditText, the option
 * array and the clicked index to
 * ArogyaSanjeevaniHealthPremiumCalculatorFragment.applyChoiceToText. A negative click goes to the
 * shared no-op handler.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.widget.EditText;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class ArogyaSanjeevaniOptionsDialogCallback implements AlertDialogHelper.AlertDialogCallback {

    public final EditText input;
    public final String[] options;

    /**
     * Both references are stored as given, with no null check.
     */
    public ArogyaSanjeevaniOptionsDialogCallback(EditText input, String[] options) {
        this.input = input;
        this.options = options;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        ArogyaSanjeevaniHealthPremiumCalculatorFragment.applyChoiceToText(this.input, this.options, which);
    }
}
