/*
 * Dialog callback that holds the server's verification data until the success dialog is confirmed.
 * On confirmation, PayTmHelper records the expiry and opens the dashboard; a negative click goes
 * to NoOpDialogCallbacks.
 */
package com.jalleren.apps.agentaux.PaymentHelper.PayTm;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

import org.json.JSONObject;

public final class VerifySuccessListener implements AlertDialogHelper.AlertDialogCallback {
  public final PayTmHelper helper;

  /**
   * Data object from the verifychecksum reply; complete reads expiryDate from it.
   */
  public final JSONObject response;

  public VerifySuccessListener(PayTmHelper helper, JSONObject response) {
    this.helper = helper;
    this.response = response;
  }

  @Override
  public void onNegativeClick(int requestCode) {
    NoOpDialogCallbacks.handleNegativeClick(this, requestCode);
  }

  @Override
  public final void onPositiveClick(int requestCode) {
    PayTmHelper.completeFromDialog(helper, response, requestCode);
  }
}
