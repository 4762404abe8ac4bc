// Stand-in for the Paytm All-in-One SDK class com.paytm.pgsdk.TransactionManager (appinvokesdk is
// not served by any registry this build can reach). Written from PayTmHelper's calls only.
// No payment can be taken without the real SDK, so startTransaction always answers unpaid: it
// delivers a TXN_FAILURE response through onTransactionResponse, the callback PayTmHelper already
// handles (it posts "verifychecksum" with the whole bundle and shows the failure alert).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    static final String FAILURE_MESSAGE = "Paytm payment is not available in this build. No amount was charged.";

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean appInvokeEnabled) {
    }

    public void setShowPaymentUrl(String showPaymentUrl) {
    }

    /**
     * The real SDK answers later, from its own payment screen. The answer is posted to the main
     * thread for the same reason: PayTmHelper is still inside onRequestCompleted when it calls
     * this, and its request-type checks must not see the new request type before that returns.
     */
    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bundle response = new Bundle();
            response.putString("ORDERID", order.orderId);
            response.putString("MID", order.mid);
            response.putString("TXNAMOUNT", order.amount);
            response.putString("CURRENCY", "INR");
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", FAILURE_MESSAGE);
            callback.onTransactionResponse(response);
        });
    }
}
