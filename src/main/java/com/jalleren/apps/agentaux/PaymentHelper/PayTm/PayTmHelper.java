/*
 * Runs a subscription purchase through the Paytm payment SDK as a chain of server requests, where
 * each reply or SDK callback starts the next step. Construction posts a credentials request.
 * onRequestCompleted then routes each reply by the request type last stored in the shared
 * AgentInfo singleton, moving from credentials to order id and checksum, then to a transaction
 * token, the SDK payment screen, and finally server-side verification of the SDK's result. A
 * single PaytmCredentials object builds up merchant settings, amount, order id and customer id
 * along the way. Confirmation dialogs end the flow by opening either the dashboard after verified
 * success or a fresh subscription screen after any other outcome.
 */
package com.jalleren.apps.agentaux.PaymentHelper.PayTm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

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
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AsyncTaskListener, so every PostDataHelper reply in the flow lands in
 * onRequestCompleted. One instance serves one purchase, because order id and amount live in its
 * single credentials object.
 */
public class PayTmHelper implements AsyncTaskListener {

    private final Context context;
    /**
     * Id of the chosen plan, compared with each plan's integer id field to pick the amount.
     */
    private final int selectSUBId;
    /**
     * Plan list as passed in by the caller; each entry is read for an integer id and an amount
     * string. A null list stops the flow with a toast.
     */
    private final JSONArray purchasePlans;
    private final PaytmCredentials paytmCredentials;
    private final RegistrationHelper registrationHelper;

    /**
     * Constructing the helper immediately starts the purchase: it posts the credentials request,
     * and the reply continues the chain in onRequestCompleted. The context must be an Activity by
     * the time payment starts, because initiatePayment casts it.
     */
    public PayTmHelper(Context context, JSONArray purchasePlans, int selectSUBId) {

        this.context = context;
        this.purchasePlans = purchasePlans;
        this.selectSUBId = selectSUBId;
        paytmCredentials = new PaytmCredentials();
        registrationHelper = new RegistrationHelper(context);

        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("isTesting", AgentAuxUtils.isTesting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nRequestType = "fetchpaytmcredentials";
        // The request type is stored in the AgentInfo singleton before posting because
        // onRequestCompleted reads it back to decide which step a reply belongs to. Every post in
        // this class follows the same pattern.
        AgentInfo.getInstance().setRequestType(nRequestType);
        PostDataHelper.postData(nRequestType,requestObject,context,this);

    }

    // Open Subscription Activity on any kind error popup
    public static void openSubscriptionActivity(PayTmHelper helper, int requestCode) {
        // NEW_TASK together with CLEAR_TASK clears the task's existing activities, so the user
        // lands on a fresh subscription screen after a failed, cancelled or errored payment.
        Intent subscriptionIntent = new Intent(helper.context, SubscriptionActivity.class);
        subscriptionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        helper.context.startActivity(subscriptionIntent);
    }

    // Called when the verification success popup is confirmed
    public static void completeFromDialog(PayTmHelper helper, JSONObject response, int requestCode) {
        // Static entry point so VerifySuccessListener can reach the private complete method.
        helper.complete(response);
    }

    // Update the purchase expiry in the registration record and open the dashboard
    private void complete(JSONObject verificationSuccessResponse) {
        try {
            // If the reply has no expiryDate, this throws. The purchase record is then not updated
            // and the dashboard is not opened; the exception is only printed.
            String expiryDate = verificationSuccessResponse.getString("expiryDate");
            // Records the server-provided expiry before leaving for the dashboard.
            registrationHelper.updatePurchase(expiryDate, 0, 1);
            Intent dashBoardIntent = new Intent(context, DashBoardActivity.class);
            dashBoardIntent.putExtra("From", "Subscription_Success");
            context.startActivity(dashBoardIntent);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    // Store the Paytm credentials returned by the server
    private void constructCredentials(JSONObject dataObject) {

        try {
            // If any key is missing, its getString throws. Because the whole step is one try
            // block, the remaining fields are skipped and payment never starts.
            paytmCredentials.setMID(dataObject.getString("MID"));
            paytmCredentials.setWebsite(dataObject.getString("WEBSITE"));
            paytmCredentials.setCallBackUrl(dataObject.getString("CALLBACK_URL"));
            paytmCredentials.setShowPaymentUrl(dataObject.getString("SHOW_PAYMENT_URL"));
            paytmCredentials.setMerchantKey(dataObject.getString("MERCHANT_KEY"));
            paytmCredentials.setChannelId(dataObject.getString("CHANNEL_ID"));
            paytmCredentials.setIndustryType(dataObject.getString("INDUSTRY_TYPE_ID"));
            int subID = selectSUBId;
            JSONArray purchasePlanArray = purchasePlans;
            // Loop through the listOfSubscription to select the price using subID
            if (purchasePlanArray != null) {
                // Linear search: the first plan whose id equals selectSUBId sets the amount and
                // ends the loop. If no plan matches, the amount keeps whatever it held, which is
                // null for a new helper, and onPayTm runs either way.
                for (int i = 0; i < purchasePlanArray.length(); i++) {
                    JSONObject choosePurchaseObject = purchasePlanArray.getJSONObject(i);
                    if (choosePurchaseObject.getInt("id") == subID) {
                        paytmCredentials.setAmount(choosePurchaseObject.getString("amount"));
                        break;
                    }
                }
                // Start PayTm
                onPayTm();
            } else {
                // With no plan list, the chain ends here after the toast and no further request is
                // posted.
                AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.wrong_constraint), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Generate CheckSum using Paytm credentials for payment
    private void generateCheckSum() {

        // Mobile and email come from shared preferences and default to null. org.json's put
        // removes a key whose value is null, so a missing preference leaves that field out of the
        // order object.
        final String agentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);
        final String agentEmail = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentEmail", null);
        JSONObject paramMap = new JSONObject();
        try {
            paramMap.put("MID", paytmCredentials.getMID());
            paramMap.put("ORDER_ID", paytmCredentials.getOrderId());
            paramMap.put("CUST_ID", paytmCredentials.getCustomerId());
            paramMap.put("MOBILE_NO", agentMobileNumber);
            paramMap.put("EMAIL", agentEmail);
            paramMap.put("CHANNEL_ID", paytmCredentials.getChannelId());
            paramMap.put("TXN_AMOUNT", paytmCredentials.getAmount());
            paramMap.put("WEBSITE", paytmCredentials.getWebsite());
            paramMap.put("INDUSTRY_TYPE_ID", paytmCredentials.getIndustryType());
            // The callback URL is the server-provided base with this order id appended.
            // generateTxnToken and initiatePayment build it the same way, so all three requests
            // agree.
            paramMap.put("CALLBACK_URL",  paytmCredentials.buildCallbackUrl(paytmCredentials.getOrderId()));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Build Order Object to be sent to server for checkSum Generation
        JSONObject order = paramMap;

        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("agentMobileNumber", agentMobileNumber);
            requestObject.put("orderObject", order);
            requestObject.put("isTesting", AgentAuxUtils.isTesting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nRequestType = "generatechecksum";
        AgentInfo.getInstance().setRequestType(nRequestType);
        PostDataHelper.postData(nRequestType,requestObject,context,this);
    }

    /**
     * Asks the server for a transaction token for the same order id, amount and callback URL used
     * for the checksum. The txnToken in the reply is what initiatePayment hands to the SDK.
     */
    private void generateTxnToken() {
        JSONObject data = new JSONObject();
        final String agentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);
        try {
            data.put("CUST_ID", paytmCredentials.getCustomerId());
            data.put("ORDER_ID", paytmCredentials.getOrderId());
            data.put("TXN_AMOUNT", paytmCredentials.getAmount());
            data.put("CALLBACK_URL", paytmCredentials.buildCallbackUrl(paytmCredentials.getOrderId()));
            data.put("MID", paytmCredentials.getMID());
            data.put("WEBSITE", paytmCredentials.getWebsite());
            data.put("isTesting", AgentAuxUtils.isTesting);
            data.put("agentMobileNumber", agentMobileNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nRequestType = "generateTnxToken";
        AgentInfo.getInstance().setRequestType(nRequestType);
        PostDataHelper.postData(nRequestType,data,context,this);
    }

    /**
     * Builds the SDK order from the stored credentials and the server's token, then launches the
     * Paytm payment screen. Results arrive later through the callback below, not through this
     * method's return.
     */
    private void initiatePayment(JSONObject data) {
        try {
            String payTmTxnToken = data.getString("txnToken");
            PaytmOrder order = new PaytmOrder(paytmCredentials.getOrderId(),paytmCredentials.getMID(),payTmTxnToken,paytmCredentials.getAmount(),paytmCredentials.buildCallbackUrl(paytmCredentials.getOrderId()));
            TransactionManager transactionManager = new TransactionManager (order, new PaytmPaymentTransactionCallback() {
                @Override
                public void someUIErrorOccurred(String uiErrorMessage) {
                    // None of the status labels passed by the callbacks other than
                    // onTransactionResponse match a case in showTransactionStatusAlert, so each of
                    // those callbacks shows the generic title.
                    showTransactionStatusAlert("someUIErrorOccurred",uiErrorMessage);
                }

                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    // A null response sends the user back to a fresh subscription screen without
                    // contacting the server.
                    if ( inResponse == null){
                        Intent dashBoardIntent = new Intent(context, SubscriptionActivity.class);
                        dashBoardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(dashBoardIntent);
                        return;
                    }
                    String status = inResponse.getString("STATUS");
                    String msg = inResponse.getString("RESPMSG");
                    JSONObject mpInObj = new JSONObject();
                    // Copies every key the SDK returned into JSON, so the server receives the full
                    // response for checksum verification. If put rejects a key, the error is
                    // printed and the remaining keys are still copied.
                    Set<String> keys = inResponse.keySet();
                    for (String key : keys) {
                        try {
                            mpInObj.put(key,inResponse.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    final String agentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);

                    JSONObject requestObject = new JSONObject();

                    try {
                        requestObject.put("agentMobileNumber", agentMobileNumber);
                        requestObject.put("orderObject", mpInObj);
                        requestObject.put("isTesting", AgentAuxUtils.isTesting);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String nRequestType = "verifychecksum";
                    AgentInfo.getInstance().setRequestType(nRequestType);
                    // Verification is posted for every non-null response, failures included.
                    // PayTmHelper.this is passed because plain this would refer to the anonymous
                    // callback. The success dialog appears only if the server's reply carries
                    // data.
                    PostDataHelper.postData(nRequestType,requestObject,context,PayTmHelper.this);

                    // For any status other than TXN_SUCCESS, the alert is shown as well as the
                    // verification request posted above.
                    if (!status.equalsIgnoreCase("TXN_SUCCESS")){
                        showTransactionStatusAlert(status,msg);
                    }
                }

                @Override
                public void networkNotAvailable() {
                    showTransactionStatusAlert("NETWORK_ERROR","Network connection error");
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    showTransactionStatusAlert("AUTH_ERROR",inErrorMessage);
                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                    showTransactionStatusAlert("UI_ERROR",inErrorMessage);
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    showTransactionStatusAlert("CLOSED_BACK","closed back");
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    showTransactionStatusAlert("CANCELLED","Transaction canceled by user");
                }

                @Override
                public void onErrorProceed(String string) {
                    showTransactionStatusAlert("Error Message",string);
                }

            });
            // Disabling app invoke keeps the SDK from handing off to an installed Paytm app;
            // instead it uses the show-payment URL supplied by the server.
            transactionManager.setAppInvokeEnabled(false);
            transactionManager.setShowPaymentUrl(paytmCredentials.getShowPaymentUrl());
            // The context must be an Activity here, or the cast throws. paymentStartCode is the
            // request code the SDK starts its activity with.
            transactionManager.startTransaction((Activity) context, AgentAuxUtils.paymentStartCode );

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void onPayTm(){

        Random generator = new Random();
        // Build the order id here
        char[] orderString = new char[12];
        // Builds a 12-digit numeric order id with no leading zero. nextInt(9) gives 0 to 8, so the
        // first char is '1' to '9', and each later char is '0' to '9'; for example, draws of 2
        // then 0, 5, ... give "305...". Ids are random and are not checked for uniqueness.
        orderString[0] = (char) (generator.nextInt(9) + '1');
        for (int i = 1; i < 12; i++)
            orderString[i] = (char) (generator.nextInt(10) + '0');
        String orderId = String.valueOf(orderString);
        // Retrieve Customer Id for ordering an order
        final String agentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);
        // Set the values to paytm credentials object
        paytmCredentials.setOrderId(orderId);
        // The agent's mobile number doubles as the customer id; it is null if that preference is
        // missing.
        paytmCredentials.setCustomerId(agentMobileNumber);
        // Generate Checksum from here 
        generateCheckSum();
    }

    private void showTransactionStatusAlert(String status, String message){

        String alertMsg,alertInfo;
        // Only TXN_FAILURE and PENDING get specific titles; every other status falls through to
        // the generic one. The title depends on the status, while the body is the raw message
        // passed in.
        switch (status){
            case  "TXN_FAILURE":
                alertMsg = context.getString(R.string.transaction_failed);
                alertInfo = context.getString(R.string.transaction_failed_info);
                break;

            case "PENDING":
                alertMsg = context.getString(R.string.transaction_pending_msg);
                alertInfo = context.getString(R.string.transaction_pending_info);
                break;

            default:
                alertMsg = context.getString(R.string.transaction_status_msg);
                alertInfo = context.getString(R.string.transaction_status_info);
                break;
        }


        AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(context)
                .setCustomTitle(alertMsg)
                .setCustomMsg(message)
                .setPositiveCase(context.getResources().getString(R.string.ok))
                .setCancelable(false)
                .build();
        // The dialog is not cancelable, so the user must confirm it. Confirming runs
        // SubscriptionRedirectListener, which reopens the subscription screen.
        alertDialogHelper.applyAlertDialog(new SubscriptionRedirectListener(this));

    }

    @Override
    public void onRequestCompleted(JSONObject result, Integer requestCode) {
        try {
            // The branch is chosen by the type last written to the singleton, not by the reply
            // itself, so replies must be handled in the order the requests were made. Each branch
            // reads a data object; if it is missing, this throws and the chain ends with only a
            // printed trace.
            if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("fetchpaytmcredentials")){
                constructCredentials(result.getJSONObject("data"));
            }
            if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("generatechecksum")){
                JSONObject responseObject = result.getJSONObject("data");
                // Only the presence of a checksum key matters here; its value is not read, and the
                // next step sends its own token request.
                if(responseObject.has("checksum")){
                    generateTxnToken();
                }
            }
            if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("generateTnxToken")){
                JSONObject responseObject = result.getJSONObject("data");
                if(responseObject.has("txnToken")){
                    initiatePayment(responseObject);
                }
            }
            // A data object means the server verified the payment. Its contents, including
            // expiryDate, go to VerifySuccessListener and are applied only when the user confirms
            // the dialog. Without data, the server's message is shown as a toast if there is one.
            if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("verifychecksum")){
                if(result.has("data")){
                    JSONObject responseObject = result.getJSONObject("data");
                    AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(context)
                            .setCustomTitle(context.getResources().getString(R.string.transaction_success_msg))
                            .setCustomMsg(context.getResources().getString(R.string.transaction_success_info))
                            .setPositiveCase(context.getResources().getString(R.string.ok))
                            .setCancelable(false)
                            .build();
                    alertDialogHelper.applyAlertDialog(new VerifySuccessListener(this, responseObject));
                } else{
                    if(result.has("message")){
                        AgentAuxHelper.showToastInfo(context, result.getString("message"), Toast.LENGTH_LONG);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
