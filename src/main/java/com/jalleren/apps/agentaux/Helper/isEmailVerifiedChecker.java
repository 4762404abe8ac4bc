/*
 * Declares two methods: one takes a user id, context, redirect source and token to check email
 * verification, and the other receives the result.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;

import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

public interface isEmailVerifiedChecker {
    void checkMailVerification(Integer userDetailId, Context context, String redirectFrom, String token);
    void onCheckCompleted(int userDetailId, boolean isEmailVerified, String mode, ShareOptionInfo shareOptionInfo);
}
