/*
 * Runs a subscription payment through Instamojo in three steps that the constructor starts. First
 * it posts an order to the server under "createinstamojoorder" and opens the SDK checkout with the
 * returned order id. After a "Credit" result it posts the payment ids under
 * "updateinstamojopurchase". When that succeeds, it records the new expiry date and opens the
 * dashboard. Both server replies arrive in onRequestCompleted, which tells them apart by the
 * request type stored on the AgentInfo singleton just before each post.
 */
package com.jalleren.apps.agentaux.PaymentHelper.Instamojo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.instamojo.android.Instamojo;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstamojoHelper implements AsyncTaskListener, Instamojo.InstamojoPaymentCallback {

     private Context context;
     /**
      * Each entry needs "id", "amount" and "planName"; selectSUBId is matched against "id".
      */
     private JSONArray purchasePlans;
     private int selectSUBId;
     private InstamojoCredentials instamojoCredentials;
     private RegistrationHelper registrationHelper;

     /**
      * Creating an instance starts the payment at once. The context must be an Activity, because
      * initiateSDKPayment casts it to one.
      */
     public InstamojoHelper(Context context,JSONArray purchasePlans,int selectSUBId) {
         this.context = context;
         this.purchasePlans = purchasePlans;
         this.selectSUBId = selectSUBId;

         instamojoCredentials = new InstamojoCredentials();
         registrationHelper = new RegistrationHelper(context);

         Instamojo.getInstance().initialize(context,instamojoCredentials.getEnvironment());

         createOrderOnServer();

     }

     /**
      * A missing "expiryDate" throws JSONException, which is only printed; the purchase is not
      * recorded, no toast is shown and no navigation happens.
      */
     private void complete(JSONObject response)
     {
         try {
             String expiryDate = response.getString("expiryDate");

             registrationHelper.updatePurchase(expiryDate,0,1);
             AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.subcription_renewal_success), Toast.LENGTH_LONG);

             Intent intent = new Intent(context,DashBoardActivity.class);
             context.startActivity(intent);

         } catch (JSONException e) {
             e.printStackTrace();
         }


     }

     /**
      * Values missing from preferences come back null. org.json's put with a null value removes
      * the key, so those fields are left out of the order.
      */
     private void createOrderOnServer()
     {

         String agentName = AgentAuxSharedPreferences.
                 getAgentAuxSharedPreferences(context).getString("agentName",null);

         String agentMobile = AgentAuxSharedPreferences.
                 getAgentAuxSharedPreferences(context).getString("agentMobile",null);


         String agentEmail = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context)
                 .getString("agentEmail",null);

         try {

             // 12-digit transaction id whose first digit is never zero
             SecureRandom rnd = new SecureRandom();
             char[] digits = new char[12];
             // nextInt(9) gives 0 to 8, which maps to '1' to '9'; for example, 4 becomes '5'.
             digits[0] = (char) (rnd.nextInt(9) + '1');
             for (int i = 1; i < 12; i++) {
                 digits[i] = (char) (rnd.nextInt(10) + '0');
             }
             String trID = String.valueOf(digits);

             JSONObject orderObject = new JSONObject();

             orderObject.put("name", agentName);
             orderObject.put("phone", agentMobile);
             orderObject.put("email", agentEmail);

             orderObject.put("currency", "INR");
             orderObject.put("transaction_id", trID);


             int x = selectSUBId;
             // The first plan whose id matches wins. If none matches, the order is sent without
             // "amount" or "description".
             for (int i = 0; i < purchasePlans.length(); i++) {
                 JSONObject jsonObject = purchasePlans.getJSONObject(i);
                 if (jsonObject.getInt("id") == x) {
                     orderObject.put("amount", jsonObject.getString("amount"));
                     orderObject.put("description", jsonObject.getString("planName"));
                     break;
                 }
             }

             JSONObject postDataObject = new JSONObject();

             try {
                 postDataObject.put("agentMobileNumber", agentMobile);
                 postDataObject.put("orderObject", orderObject);
                 postDataObject.put("isTesting", AgentAuxUtils.isTesting);

             } catch (JSONException e) {
                 e.printStackTrace();
             }

             // Set before posting, so onRequestCompleted knows which reply it is handling.
             AgentInfo.getInstance().setRequestType("createinstamojoorder");
             PostDataHelper.postData("createinstamojoorder",postDataObject,context,this);


         } catch (Exception e) {
             e.printStackTrace();
         }

     }

    /**
     * Throws ClassCastException when the context is not an Activity.
     */
    private void initiateSDKPayment(String orderID) {
        Instamojo.getInstance().initiatePayment((Activity) context, orderID, this);
    }

    /**
     * The failure is only printed to standard output; the user sees no message.
     */
    @Override
    public void onInitiatePaymentFailure(String reason) {

         System.out.println(context.getResources().getString(R.string.transaction_initialization_failed));

    }

    @Override
    public void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus) {

         // Only a "Credit" status, compared case-insensitively, goes on to confirm with the
         // server; any other status shows the failure toast.
         if(paymentStatus.equalsIgnoreCase("Credit")) {

             JSONObject orderObject = new JSONObject();

             try {
                 orderObject.put("orderID",orderID);
                 orderObject.put("transactionID",transactionID);
                 orderObject.put("paymentID", paymentID);

                 String agentMobile = AgentAuxSharedPreferences
                         .getAgentAuxSharedPreferences(context).getString("agentMobile",null);

                 JSONObject postDataObject = new JSONObject();

                 try {
                     postDataObject.put("agentMobileNumber", agentMobile);
                     postDataObject.put("orderObject", orderObject);
                     postDataObject.put("isTesting", AgentAuxUtils.isTesting);

                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 AgentInfo.getInstance().setRequestType("updateinstamojopurchase");
                 PostDataHelper.postData("updateinstamojopurchase",postDataObject,context,this);

             } catch (JSONException e) {
                 e.printStackTrace();
             }


         }else {
             AgentAuxHelper.showToastInfo(context,context.getResources().getString(R.string.transaction_failed),Toast.LENGTH_LONG);
         }

    }

    @Override
    public void onPaymentCancelled() {
         // A cancelled payment is only printed, and nothing is sent to the server.
         System.out.println(context.getResources().getString(R.string.transaction_cancelled));
    }


    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
         try {

             if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("createinstamojoorder"))
             {

                 if(response.has("data")) {

                     JSONObject orderObject = response.getJSONObject("data");
                     String orderID = orderObject.getString("order_id");
                     initiateSDKPayment(orderID);

                 }else {
                     AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.try_other_payment), Toast.LENGTH_LONG);
                 }
             }

             // After an order reply the type is still "createinstamojoorder", so this branch waits
             // for the confirmation post.
             if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("updateinstamojopurchase"))
             {

                 if(response.has("data"))
                 {
                     JSONObject data = response.getJSONObject("data");
                     complete(data);
                 }else {
                     AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.server_not_responding), Toast.LENGTH_LONG);
                 }



             }

         } catch (JSONException e) {

             e.printStackTrace();
         }
    }
}
