// Stand-in for the Instamojo Android SDK class com.instamojo.android.Instamojo (com.instamojo:android-sdk
// is not served by any registry this build can reach). Written from the calls in
// InstamojoHelper and InstamojoCredentials only.
// No payment can be taken without the real SDK, so initiatePayment always answers unpaid: it
// reports the order as completed with a failed status through onInstamojoPaymentComplete, the
// callback InstamojoHelper already handles (any status other than "Credit" shows the
// "transaction failed" message and reports nothing as paid).
package com.instamojo.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Instamojo {

    public enum Environment {
        TEST,
        PRODUCTION
    }

    public interface InstamojoPaymentCallback {

        void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();

        void onInitiatePaymentFailure(String errorMessage);
    }

    static final String FAILED_STATUS = "Failed";

    private static Instamojo instance;

    private Instamojo() {
    }

    public static synchronized Instamojo getInstance() {
        if (instance == null) {
            instance = new Instamojo();
        }
        return instance;
    }

    public void initialize(Context context, Environment environment) {
    }

    /**
     * The real SDK answers later, from its own payment screen, so the answer is posted to the main
     * thread instead of being given inside this call. No transaction or payment id exists, since
     * nothing was charged.
     */
    public void initiatePayment(Activity activity, String orderID, InstamojoPaymentCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onInstamojoPaymentComplete(orderID, null, null, FAILED_STATUS));
    }
}
