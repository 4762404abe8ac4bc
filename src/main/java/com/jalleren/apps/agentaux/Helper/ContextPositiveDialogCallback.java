/*
 * Dialog callback that holds a Context: the positive click passes that context and the purpose
 * code to ShareDialogHelper.openProfile, and the negative click goes to the shared no-op handler.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;

public final class ContextPositiveDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final Context context;
    public ContextPositiveDialogCallback(Context context){
        this.context = context;
    }
    @Override
    public void onNegativeClick(int purpose) {
        NoOpDialogCallbacks.handleNegativeClick(this, purpose);
    }
    @Override
    public final void onPositiveClick(int purpose) {
        ShareDialogHelper.openProfile(context, purpose);
    }
}
