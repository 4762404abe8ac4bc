package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for processing agent-related data.
 * It parses JSON objects and updates the agent information such as profile and device info.
 */
public class AgentDataProcessHelper {

    /**
     * Used only to build the ProfileStorageHelper that saves the decoded profile image.
     */
    Context context;

    /**
     * Updates the stored agent device information from the JSON object.
     *
     * @param journal A JSONObject containing the device information.
     */
    private void updateAgentDeviceInfo(JSONObject journal) {

        // Every key is optional, and an absent key leaves the stored value unchanged. One try
        // covers all keys, so the first failure skips the rest while earlier setters stay applied.
        try {
            if (journal.has("agentAndroidID"))
                AgentTokenDataInfo.getInstance().setAgentAndroidID(journal.getString("agentAndroidID"));

            if (journal.has("agentDeviceID")) {
                Log.i("TAGGING",journal.getString("agentDeviceID"));
                AgentTokenDataInfo.getInstance().setAgentDeviceID(journal.getString("agentDeviceID"));
            }

            if (journal.has("deviceFirebaseRefreshToken"))
                AgentTokenDataInfo.getInstance().setAgentFirebaseToken(journal.getString("deviceFirebaseRefreshToken"));

            if (journal.has("appVersion"))
                AgentTokenDataInfo.getInstance().setAgentAppVersion(journal.getString("appVersion"));

            if (journal.has("appVersionCode"))
                AgentTokenDataInfo.getInstance().setAgentAppVersionCode(journal.getString("appVersionCode"));

        } catch (Exception ex) {

            ErrorHandler.handleException(ex);
        }
    }

    /**
     * Parses the complete agent information from a JSONObject and updates both
     * the agent profile and current device token data.
     *
     * @param journal A JSONObject containing "agentData" and optionally "tokenData".
     */
    public void updateAgentInfo(JSONObject journal) {
        /* Update the agent profile details */
        try {
            // "agentData" is required. If it is missing, get throws JSONException, which is caught
            // below, and tokenData is not applied. A value that is not a JSONObject throws
            // ClassCastException, which this catch does not handle.
            updateAgentProfileInfo((JSONObject) journal.get("agentData"));

            /* Update the agent active device details */
            if (journal.has("tokenData")) {
                // Reached only when agentData was read and cast without error. Failures inside
                // updateAgentProfileInfo are caught there, so they do not stop this call.
                updateAgentDeviceInfo((JSONObject) journal.get("tokenData"));
            }

        } catch (JSONException exception) {
            ErrorHandler.handleException(exception);
        }
    }


    /**
     * Parses the agent's descriptive profile data from a JSON object and stores it.
     * Also handles decoding and saving the agent's profile image if provided.
     *
     * @param journal A JSONObject containing the agent's profile details.
     */
    public void updateAgentProfileInfo(JSONObject journal) {

        // One try covers all keys, so a failure on any key skips every later one, including the
        // logged-in flag below. Designation, company, address, city, pin code and GST fall back to
        // "" when absent. The other keys keep the stored value.
        try {
            if (journal.has("agentName"))
                AgentRegistrationDataInfo.getInstance().setAgentName(journal.getString("agentName"));

            if (journal.has("agentMobileNumber"))
                AgentRegistrationDataInfo.getInstance().setAgentMobileNo(journal.getString("agentMobileNumber"));

            if (journal.has("agentEmailId"))
                AgentRegistrationDataInfo.getInstance().setAgentEmailId(journal.getString("agentEmailId"));

            if (journal.has("expiryDate"))
                AgentRegistrationDataInfo.getInstance().setAgentExpiryDate(journal.getString("expiryDate"));

            if (journal.has("isExpired"))
                AgentRegistrationDataInfo.getInstance().setIsSubscriptionExpired(journal.getInt("isExpired"));

            // Set whenever parsing gets this far, whether or not any profile key is present.
            AgentRegistrationDataInfo.getInstance().setIsLoggedIn(1);

            // JSON booleans are stored as 1 or 0.
            if (journal.has("isPaidUser"))
                AgentRegistrationDataInfo.getInstance().setIsPaidUser(journal.getBoolean("isPaidUser") ? 1 : 0);

            if (journal.has("agentDesignation"))
                AgentRegistrationDataInfo.getInstance().setAgentDesignation(journal.getString("agentDesignation"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentDesignation("");

            if (journal.has("agentCompany"))
                AgentRegistrationDataInfo.getInstance().setAgentCompany(journal.getString("agentCompany"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentCompany("");

            if (journal.has("agentAddress"))
                AgentRegistrationDataInfo.getInstance().setAgentAddress(journal.getString("agentAddress"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentAddress("");

            if (journal.has("agentCity"))
                AgentRegistrationDataInfo.getInstance().setAgentCity(journal.getString("agentCity"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentCity("");
            if (journal.has("agentState"))
                AgentRegistrationDataInfo.getInstance().setAgentState(journal.getString("agentState"));
            if (journal.has("agentPinCode"))
                AgentRegistrationDataInfo.getInstance().setAgentPinCode(journal.getString("agentPinCode"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentPinCode("");
            if (journal.has("agentGstNumber"))
                AgentRegistrationDataInfo.getInstance().setAgentGstNumber(journal.getString("agentGstNumber"));
            else
                AgentRegistrationDataInfo.getInstance().setAgentGstNumber("");

            if (journal.has("isInAppSubscriptionExpiryNotificationActive")) {
                int noticeNeed = journal.getBoolean("isInAppSubscriptionExpiryNotificationActive") ? 1 : 0;
                AgentRegistrationDataInfo.getInstance().setIsSubscriptionNotificationActive(noticeNeed);
            }
            if (journal.has("isEmailIdVerified"))
                AgentRegistrationDataInfo.getInstance().setEmailVerified(journal.getBoolean("isEmailIdVerified"));

            if (journal.has("isUnsubscribed"))
                AgentRegistrationDataInfo.getInstance().setEmailUnsubscribe(journal.getBoolean("isUnsubscribed"));

            if (journal.has("agentImageBase64")) {
                // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
                // the catch below handles, so noOfDeviceUsed and appLiveVersionName are then
                // skipped.
                byte[] imageBytes = Base64.decode(journal.getString("agentImageBase64"), 0);
                // decodeByteArray returns null when the bytes are not an image, and that null is
                // passed on to the save.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                new ProfileStorageHelper(context).saveProfileImageFromImageView(decodedByte);
            }

            if (journal.has("noOfDeviceUsed"))
                AgentRegistrationDataInfo.getInstance().setNoOfDeviceUsage(journal.getInt("noOfDeviceUsed"));

            if (journal.has("appLiveVersionName"))
                AgentRegistrationDataInfo.getInstance().setAppLiveVersionName(journal.getString("appLiveVersionName"));
        } catch (Exception ex) {

            ErrorHandler.handleException(ex);
        }
    }

    /**
     * Constructor to initialize the helper with a context.
     *
     * @param context The context used when saving the profile image.
     */
    public AgentDataProcessHelper(Context context) {
        this.context = context;
    }

}
