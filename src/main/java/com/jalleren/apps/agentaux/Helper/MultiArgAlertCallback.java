/*
 * Holds six values captured at construction. On a positive click it passes all six unchanged to
 * AgentAuxHelper.selectStateFromList, with the click value appended as the last argument, and a
 * negative click goes to AlertDialogCallbackDefaults. The fields are final, so every click hands
 * the helper the same references. The items list is a raw ArrayList, so the code does not fix its
 * element type.
 */
package com.jalleren.apps.agentaux.Helper;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class MultiArgAlertCallback implements AlertDialogHelper.AlertDialogCallback {
    public final EditText editText;
    public final String[] options;
    public final boolean flag;
    public final ArrayList items;
    public final LinearLayout container;
    public final FragmentActivity fragmentActivity;
    public MultiArgAlertCallback(EditText editText, String[] options, boolean flag, ArrayList items, LinearLayout container, FragmentActivity fragmentActivity) {
        this.editText = editText;
        this.options = options;
        this.flag = flag;
        this.items = items;
        this.container = container;
        this.fragmentActivity = fragmentActivity;
    }
    @Override
    public final void onPositiveClick(int i) {
        AgentAuxHelper.selectStateFromList(editText, options, flag, items, container, fragmentActivity, i);
    }

    @Override
    public void onNegativeClick(int i) {
        AlertDialogCallbackDefaults.onNegativeClick(this, i);
    }
}
