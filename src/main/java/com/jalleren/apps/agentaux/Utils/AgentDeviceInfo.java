/*
 * Mutable record of device details that converts to and from a JSONObject. getDeviceInfoFromObject
 * copies each known key that is present into a new instance, and getDeviceInfoJsonObject writes
 * the fields back under the same fourteen key names, so output of one can be read by the other.
 * JSON errors in either direction go to ErrorHandler.handleException, and the method still returns
 * what it built so far.
 */
package com.jalleren.apps.agentaux.Utils;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentDeviceInfo{

    private String id;
    /**
     * model and base_os start as empty strings rather than null, so they are written to JSON even
     * when never set; the other Strings start null and sdk and version_code_base start at 0.
     */
    private String model = "";
    private String manufacture;
    private String brand;
    private String type;
    private String user;
    private int sdk;
    private int version_code_base;
    private String incremental;
    private String board;
    private String host;
    private String fingerprint;
    private String version_release;
    private String base_os = "";

    /**
     * deviceInfo must not be null, since has would then throw NullPointerException, which the
     * JSONException catch does not cover. Each key is read only when has finds it, so an absent
     * key keeps its default; an object holding only "sdk": 30 yields sdk 30, model "" and id null.
     */
    public static AgentDeviceInfo getDeviceInfoFromObject(JSONObject deviceInfo) {

        AgentDeviceInfo agentDeviceInfo = new AgentDeviceInfo();
        try {
            if (deviceInfo.has("id")) agentDeviceInfo.setId(deviceInfo.getString("id"));
            if (deviceInfo.has("model")) agentDeviceInfo.setModel(deviceInfo.getString("model"));
            if (deviceInfo.has("manufacture"))
                agentDeviceInfo.setManufacture(deviceInfo.getString("manufacture"));
            if (deviceInfo.has("brand")) agentDeviceInfo.setBrand(deviceInfo.getString("brand"));
            if (deviceInfo.has("type")) agentDeviceInfo.setType(deviceInfo.getString("type"));
            if (deviceInfo.has("user")) agentDeviceInfo.setUser(deviceInfo.getString("user"));
            // getInt throws JSONException when the value cannot be read as an int; the catch then
            // skips every later key, so fields set before that point stay set and the rest keep
            // their defaults.
            if (deviceInfo.has("sdk")) agentDeviceInfo.setSdk(deviceInfo.getInt("sdk"));
            if (deviceInfo.has("version_code_base"))
                agentDeviceInfo.setVersion_code_base(deviceInfo.getInt("version_code_base"));
            if (deviceInfo.has("incremental"))
                agentDeviceInfo.setIncremental(deviceInfo.getString("incremental"));
            if (deviceInfo.has("board")) agentDeviceInfo.setBoard(deviceInfo.getString("board"));
            if (deviceInfo.has("host")) agentDeviceInfo.setHost(deviceInfo.getString("host"));
            if (deviceInfo.has("fingerprint"))
                agentDeviceInfo.setFingerprint(deviceInfo.getString("fingerprint"));
            if (deviceInfo.has("version_release"))
                agentDeviceInfo.setVersion_release(deviceInfo.getString("version_release"));
            if (deviceInfo.has("base_os"))
                agentDeviceInfo.setBase_os(deviceInfo.getString("base_os"));
        } catch (JSONException e) {
            // Control then falls through to the return, so callers get the partly filled object
            // rather than null or an exception.
            ErrorHandler.handleException(e);
        }
        return agentDeviceInfo;
    }

    public String getBase_os() {
        return base_os;
    }

    public String getBoard() {
        return board;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Builds a new JSONObject from the current fields on each call; nothing is cached, so later
     * setter calls show only in objects built afterwards.
     */
    public JSONObject getDeviceInfoJsonObject() {
        JSONObject deviceInfoJsonObject = new JSONObject();

        try {
            // org.json's put removes the key when the value is null, so fields still null are left
            // out; a fresh instance gives model "", sdk 0, version_code_base 0 and base_os "" and
            // no other keys.
            deviceInfoJsonObject.put("id", id);
            deviceInfoJsonObject.put("model", model);
            deviceInfoJsonObject.put("manufacture", manufacture);
            deviceInfoJsonObject.put("brand", brand);
            deviceInfoJsonObject.put("type", type);
            deviceInfoJsonObject.put("user", user);
            deviceInfoJsonObject.put("sdk", sdk);
            deviceInfoJsonObject.put("version_code_base", version_code_base);
            deviceInfoJsonObject.put("incremental", incremental);
            deviceInfoJsonObject.put("board", board);
            deviceInfoJsonObject.put("host", host);
            deviceInfoJsonObject.put("fingerprint", fingerprint);
            deviceInfoJsonObject.put("version_release", version_release);
            deviceInfoJsonObject.put("base_os", base_os);

        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }


        // On a JSONException the object comes back holding only the keys put before the failure.
        return deviceInfoJsonObject;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public String getIncremental() {
        return incremental;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModel() {
        return model;
    }

    public int getSdk() {
        return sdk;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public int getVersion_code_base() {
        return version_code_base;
    }

    public String getVersion_release() {
        return version_release;
    }

    public void setBase_os(String base_os) {
        this.base_os = base_os;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncremental(String incremental) {
        this.incremental = incremental;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVersion_code_base(int version_code_base) {
        this.version_code_base = version_code_base;
    }

    public void setVersion_release(String version_release) {
        this.version_release = version_release;
    }
}
