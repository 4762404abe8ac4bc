/*
 * Dialog callback that reopens a fresh subscription screen when the transaction-status alert is
 * confirmed, and hands a negative click to NoOpDialogCallbacks.
 */
package com.jalleren.apps.agentaux.PaymentHelper.PayTm;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class SubscriptionRedirectListener implements AlertDialogHelper.AlertDialogCallback {
  public final PayTmHelper helper;

  public SubscriptionRedirectListener(PayTmHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onNegativeClick(int requestCode) {
    NoOpDialogCallbacks.handleNegativeClick(this, requestCode);
  }

  @Override
  public final void onPositiveClick(int requestCode) {
    PayTmHelper.openSubscriptionActivity(helper, requestCode);
  }
}
