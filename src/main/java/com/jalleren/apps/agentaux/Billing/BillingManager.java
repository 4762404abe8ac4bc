package com.jalleren.apps.agentaux.Billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Google Play BillingClient for one activity. Creating it starts the connection at once.
 * The outcome is kept as a response code: OK when Play billing is reachable, and
 * BILLING_UNAVAILABLE on a device without the Play Store billing service. Purchase results are
 * reported to the listener set by the plan picker. Nothing here changes the agent's subscription:
 * that state only comes from the server.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = BillingManager.class.getSimpleName();

    /**
     * The response code until the connection attempt has answered.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    /**
     * Told when the connection attempt has answered and when Play reports purchases.
     */
    public interface BillingUpdatesListener {

        void onBillingClientSetupFinished(int responseCode);

        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    private final Activity mActivity;
    private final BillingClient mBillingClient;
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private BillingUpdatesListener mBillingUpdatesListener;

    public BillingManager(Activity activity) {
        mActivity = activity;
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        try {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    setResponseCode(billingResult.getResponseCode());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
                }
            });
        } catch (SecurityException e) {
            // Billing 5.1.0 registers its purchase receiver without an export flag, which Android
            // 14 refuses for apps targeting it. Billing is then simply unavailable.
            Log.w(TAG, "Billing connection refused", e);
            setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        }
    }

    private void setResponseCode(int responseCode) {
        mBillingClientResponseCode = responseCode;
        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onBillingClientSetupFinished(responseCode);
        }
    }

    /**
     * BILLING_MANAGER_NOT_INITIALIZED while connecting, then the BillingResponseCode of the
     * connection attempt.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * A null listener stops the reports.
     */
    public void setBillingUpdatesListener(BillingUpdatesListener listener) {
        mBillingUpdatesListener = listener;
    }

    /**
     * Opens Play's purchase screen for the subscription. The outcome, including a launch that
     * fails because the client is not connected, comes back through onPurchasesUpdated.
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onPurchasesUpdated(billingResult.getResponseCode(),
                    purchases != null ? purchases : new ArrayList<>());
        }
    }
}
