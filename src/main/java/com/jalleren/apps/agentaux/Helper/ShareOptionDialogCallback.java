/*
 * Dialog callback that carries everything needed to share when the positive button is pressed. The
 * email checker, email field, option labels, selected value and share info are captured at
 * construction. They are passed unchanged, with the purpose code, to
 * ShareDialogHelper.validateAndShare. The negative button goes to the shared no-op handler.
 */
package com.jalleren.apps.agentaux.Helper;

import android.widget.EditText;

import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

public final class ShareOptionDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final Integer selectedValue;
    public final EditText emailEditText;
    public final isEmailVerifiedChecker emailChecker;
    public final ShareOptionInfo shareOptionInfo;
    public final String[] options;
    public ShareOptionDialogCallback(isEmailVerifiedChecker emailChecker, EditText emailEditText, String[] options, Integer selectedValue, ShareOptionInfo shareOptionInfo){
        this.emailChecker = emailChecker;
        this.emailEditText = emailEditText;
        this.options = options;
        this.selectedValue = selectedValue;
        this.shareOptionInfo = shareOptionInfo;
    }
    @Override
    public void onNegativeClick(int purpose) {
        NoOpDialogCallbacks.handleNegativeClick(this, purpose);
    }
    @Override
    public final void onPositiveClick(int purpose) {
        ShareDialogHelper.validateAndShare(emailChecker, emailEditText, options, selectedValue, shareOptionInfo, purpose);
    }
}
