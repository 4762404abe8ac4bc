/*
 * Holds one agent device's settings: token ID, app version strings, mobile number, deletable flag
 * and a nested AgentDeviceInfo, plus a process-wide shared instance. assignValueToObject builds a
 * separate new object from a JSONObject and never touches the shared one. getInstance creates the
 * shared instance on first use, and clearInstance drops it so the next getInstance starts fresh
 * with defaults.
 */
package com.jalleren.apps.agentaux.Utils;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentDeviceSettingsData {

    /**
     * Static, so one instance is shared by every caller in the process until clearInstance sets it
     * back to null.
     */
    private static AgentDeviceSettingsData tokenDataInfo;
    /**
     * Strings start empty rather than null; AgentDeviceID and AgentAndroidID change only through
     * their setters, since assignValueToObject never reads them.
     */
    private String AgentDeviceID = "", AgentAndroidID = "", AgentAppVersion = "", AgentAppVersionCode = "";
    private AgentDeviceInfo agentDeviceInfo = null;
    private String tokenId = "", agentMobileNumber = "";
    private boolean isDeletable = false;

    public static AgentDeviceSettingsData assignValueToObject(JSONObject settingObject) {

        AgentDeviceSettingsData data = new AgentDeviceSettingsData();

        try {
            // "_id", "agentMobileNumber" and "isDeletable" are read without a has check, so a
            // missing one throws JSONException; since _id comes first, its absence leaves every
            // field at its default, and a missing agentMobileNumber also skips isDeletable and
            // agentDeviceInfo.
            data.setTokenId(settingObject.getString("_id"));
            if (settingObject.has("appVersion"))
                data.setAgentAppVersion(settingObject.getString("appVersion"));
            if (settingObject.has("appVersionCode"))
                data.setAgentAppVersionCode(settingObject.getString("appVersionCode"));
            data.setAgentMobileNumber(settingObject.getString("agentMobileNumber"));
            data.setDeletable(settingObject.getBoolean("isDeletable"));
            // agentDeviceInfo stays null when the key is absent; when present,
            // getDeviceInfoFromObject parses it and handles its own JSON errors.
            if (settingObject.has("agentDeviceInfo"))
                data.setAgentDeviceInfo(AgentDeviceInfo.getDeviceInfoFromObject(settingObject.getJSONObject("agentDeviceInfo")));
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

        return data;
    }

    public static AgentDeviceSettingsData clearInstance() {

        // Always returns null, because the field is null after this check either way.
        if (tokenDataInfo != null)
            tokenDataInfo = null;
        return tokenDataInfo;
    }

    public static AgentDeviceSettingsData getInstance() {

        if (tokenDataInfo == null)
            tokenDataInfo = new AgentDeviceSettingsData();
        return tokenDataInfo;
    }

    public String getAgentAndroidID() {
        return AgentAndroidID;
    }

    public String getAgentAppVersion() {
        return AgentAppVersion;
    }

    public String getAgentAppVersionCode() {
        return AgentAppVersionCode;
    }

    public String getAgentDeviceID() {
        return AgentDeviceID;
    }

    public AgentDeviceInfo getAgentDeviceInfo() {
        return agentDeviceInfo;
    }

    public String getAgentMobileNumber() {
        return agentMobileNumber;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setAgentAndroidID(String agentAndroidID) {
        AgentAndroidID = agentAndroidID;
    }

    public void setAgentAppVersion(String agentAppVersion) {
        AgentAppVersion = agentAppVersion;
    }

    public void setAgentAppVersionCode(String agentAppVersionCode) {
        AgentAppVersionCode = agentAppVersionCode;
    }

    public void setAgentDeviceID(String agentDeviceID) {
        AgentDeviceID = agentDeviceID;
    }

    public void setAgentDeviceInfo(AgentDeviceInfo agentDeviceInfo) {
        this.agentDeviceInfo = agentDeviceInfo;
    }

    public void setAgentMobileNumber(String agentMobileNumber) {
        this.agentMobileNumber = agentMobileNumber;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
