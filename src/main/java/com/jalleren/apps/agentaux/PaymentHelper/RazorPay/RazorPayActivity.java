/*
 * Runs one subscription purchase through Razorpay in three steps, each continued by a callback. It
 * asks the backend to create an order for the plan picked on the previous screen. It then opens
 * Razorpay Checkout for the order the server returns. Finally it reports the checkout result to
 * the backend and sends the agent to the dashboard or back to the subscription screen. Both
 * backend calls go through PostDataHelper with this activity as listener. The shared AgentInfo
 * request type tells onRequestCompleted which step a response belongs to, so it must be set before
 * each post.
 */
package com.jalleren.apps.agentaux.PaymentHelper.RazorPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SubscriptionActivity;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RazorPayActivity extends AppCompatActivity implements AsyncTaskListener, PaymentResultWithDataListener {

    private static final String TAG = RazorPayActivity.class.getSimpleName();
    /**
     * Plan id from the SelectSUBId extra; it is 0 when the extra is absent, which matches a plan
     * only if one has id 0.
     */
    private int selectSUBId;
    private JSONArray purchasePlans;
    private RegistrationHelper registrationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Starts loading Checkout resources before the order request is sent, ahead of the later
        // open call.
        Checkout.preload(getApplicationContext());
        registrationHelper = new RegistrationHelper((this));
        Intent intent = getIntent();
        String sub = intent.getStringExtra("PurchasePlans");
        try {
            // Plans arrive as a JSON array string; on a parse error purchasePlans stays null.
            purchasePlans = new JSONArray(sub);
            System.out.println(purchasePlans.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        selectSUBId = intent.getIntExtra("SelectSUBId", 0);
        // Starts the first step at once; the rest of the flow continues in onRequestCompleted.
        createRazorPayOrderOnServer();
    }

    private void createRazorPayOrderOnServer() {
        // 12-digit numeric receipt id whose first digit is never zero
        Random random = new Random();
        char[] receiptChars = new char[12];
        // nextInt(9) gives 0..8, so adding '1' yields '1'..'9', while the later digits use
        // nextInt(10) plus '0' for '0'..'9'.
        receiptChars[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < 12; i++) {
            receiptChars[i] = (char) (random.nextInt(10) + '0');
        }
        String receiptID = String.valueOf(receiptChars);
        System.out.println(receiptID);
        try {
            JSONObject purchaseObj = new JSONObject();
            int subID = this.selectSUBId;
            for (int i = 0; i < purchasePlans.length(); i++) {
                JSONObject jSONObject = purchasePlans.getJSONObject(i);
                // The first plan whose id equals the selected id supplies the amount, converted
                // from rupees to paise: a plan amount of 499 is sent as 49900. If no plan matches,
                // the request goes out without an amount key.
                if (jSONObject.getInt("id") == subID) {
                    purchaseObj.put("amount", jSONObject.getInt("amount") * 100);
                    break;
                }
            }
            purchaseObj.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).
                    getString("agentMobile", null));
            purchaseObj.put("isTesting", AgentAuxUtils.isTesting);
            purchaseObj.put("receipt", receiptID);
            // Asks Razorpay to capture the payment automatically once it is authorised.
            purchaseObj.put("payment_capture", 1);
            purchaseObj.put("currency", "INR");
            // Must be set before posting, because onRequestCompleted reads it to recognise the
            // order-creation reply.
            AgentInfo.getInstance().setRequestType("createrazorpayorder");
            PostDataHelper.postData("createrazorpayorder", purchaseObj, this, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Checkout for the order the server just created. The key id, the amount (already in
     * paise) and the order id come from the server's data object, and the agent's email and mobile
     * are prefilled from shared preferences. Any failure, including a key missing from data, is
     * shown as a toast and the sheet does not open.
     */
    private void startPayment(JSONObject data) {
        String agentName = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).
                getString("agentName", null);
        String agentMobile = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).
                getString("agentMobile", null);
        String agentEmail = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentEmail", null);
        final Activity activity = this;
        final Checkout co = new Checkout();
        try {
            co.setImage(R.drawable.agent_aux_logo2);
            String razorPayKeyID = data.getString("razorPayKeyID");
            co.setKeyID(razorPayKeyID);
            JSONObject options = new JSONObject();
            options.put("name", agentName);
            options.put("currency", "INR");
            options.put("amount", data.getInt("amount")); //pass amount in currency subunits
            options.put("order_id", data.getString("id"));
            JSONObject preFill = new JSONObject();
            preFill.put("email", agentEmail);
            preFill.put("contact", agentMobile);
            options.put("prefill", preFill);
            // Checkout reports the outcome through onPaymentSuccess or onPaymentError on this
            // activity.
            co.open(activity, options);
        } catch (Exception e) {
            System.out.println(getResources().getString(R.string.payment_error) + " " + e.getMessage());
            AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.payment_error)
                    + e.getMessage(), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Forwards Checkout's full payment data to the backend with status success; the subscription
     * is recorded locally only after the server answers.
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.payment_successful),
                Toast.LENGTH_LONG);
        updateRazorpayStatus(paymentData, "success");
    }

    /**
     * A failure that still carries an order id is reported to the backend as failed. Without an
     * order id only the failure dialog is shown, and a null paymentData leaves the screen
     * unchanged.
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        if (paymentData != null) {
            if (paymentData.getOrderId() != null && !paymentData.getOrderId().isEmpty()) {
                updateRazorpayStatus(paymentData, "failed");
            } else {
                updateFailed(getResources().getString(R.string.payment_failed) + " Please " +
                        "try" + " again...");
            }
        }
    }

    /**
     * Sends Checkout's payment data, extended with the agent's mobile, email, testing flag and the
     * given status, as the second backend request. The reply is handled in onRequestCompleted, and
     * exceptions here are only logged.
     */
    private void updateRazorpayStatus(PaymentData paymentData, String status) {
        try {
            String agentMobile = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).
                    getString("agentMobile", null);
            String agentEmail = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).
                    getString("agentEmail", null);
            JSONObject purchaseObj = paymentData.getData();
            purchaseObj.put("agentMobileNo", agentMobile);
            purchaseObj.put("agentEmailId", agentEmail);
            purchaseObj.put("isTesting", AgentAuxUtils.isTesting);
            purchaseObj.put("status", status);
            AgentInfo.getInstance().setRequestType("updaterazorpaypurchasev2");
            PostDataHelper.postData("updaterazorpaypurchasev2",
                    purchaseObj, this, this);
        } catch (Exception e) {
            System.out.println(getResources().getString(R.string.payment_error) + " "
                    + e.getMessage());
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Final step once the server confirms the purchase: it stores the new expiry date through
     * RegistrationHelper and opens the dashboard with From set to Subscription_Success. A reply
     * without expiryDate is only logged and the agent stays on this screen.
     */
    private void complete(JSONObject response) {
        try {
            String expiryDate = response.getString("expiryDate");
            registrationHelper.updatePurchase(expiryDate, 0, 1);
            Intent intent = new Intent(this, DashBoardActivity.class);
            intent.putExtra("From", "Subscription_Success");
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateFailed(String errorDescription) {
        // Skips the dialog when the activity is already being torn down, since a dialog needs a
        // live window to attach to.
        if (!isDestroyed() && !isFinishing()) {
            new AlertDialogHelper.Builder(this)
                    .setCustomTitle(getResources().getString(R.string.transaction_failed))
                    .setCustomMsg(errorDescription)
                    .setPositiveCase(getResources().getString(R.string.ok))
                    .setCancelable(false)
                    .build().applyAlertDialog(i -> startSubscriptionActivity(this, i));
        }
    }

    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
        try {
            // Dispatches on the request type stored before the matching post; an order reply
            // without data is treated as the server being unable to create an order.
            if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("createrazorpayorder")) {
                if (response.has("data")) {
                    startPayment(response.getJSONObject("data"));
                } else {
                    AgentAuxHelper.showToastInfo(this,
                            getResources().getString(R.string.try_other_payment),
                            Toast.LENGTH_LONG);
                }
            }
            // A data reply confirms the purchase, and a message reply carries the server's reason
            // for rejecting it. Any other reply shows a toast and leaves this screen.
            if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("updaterazorpaypurchasev2")) {
                if (response.has("data")) {
                    complete(response.getJSONObject("data"));
                } else if (response.has("message")) {
                    updateFailed(response.getString("message"));
                } else {
                    AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.server_not_responding),
                            Toast.LENGTH_LONG);
                    finishActivity(1);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts at SubscriptionActivity in a new task, which clears this payment screen and
     * everything beneath it from the back stack. The int passed in by the dialog callback is not
     * used.
     */
    public static void startSubscriptionActivity(RazorPayActivity razorPayActivity, int i) {
        Intent intent = new Intent(razorPayActivity, SubscriptionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        razorPayActivity.startActivity(intent);
    }
}
