package com.jalleren.apps.agentaux.Utils;

/**
 * One shared instance for device ids, the push token and app version, using the same getInstance
 * and clearInstance pattern as AgentInfo.
 */
public class AgentTokenDataInfo
{


	/**
	 * @return the tokenDataInfo
	 */
	public static AgentTokenDataInfo getInstance() {
		if(tokenDataInfo==null) tokenDataInfo = new AgentTokenDataInfo();
		return tokenDataInfo;
	}

	/**
	 * Always returns null. The next getInstance call yields empty strings and a null
	 * agentDeviceInfo.
	 */
	public static AgentTokenDataInfo clearInstance() {
		if(tokenDataInfo!=null)
			tokenDataInfo = null;
		return tokenDataInfo;
	}

	/**
	 * @return the agentDeviceID
	 */
	public String getAgentDeviceID() {
		return AgentDeviceID;
	}

	/**
	 * @param agentDeviceID the agentDeviceID to set
	 */
	public void setAgentDeviceID(String agentDeviceID) {
		AgentDeviceID = agentDeviceID;
	}

	/**
	 * @return the agentAndroidID
	 */
	public String getAgentAndroidID() {
		return AgentAndroidID;
	}

	/**
	 * @param agentAndroidID the agentAndroidID to set
	 */
	public void setAgentAndroidID(String agentAndroidID) {
		AgentAndroidID = agentAndroidID;
	}

	/**
	 * @return the agentFirebaseToken
	 */
	public String getAgentFirebaseToken() {
		return AgentFirebaseToken;
	}

	/**
	 * @param agentFirebaseToken the agentFirebaseToken to set
	 */
	public void setAgentFirebaseToken(String agentFirebaseToken) {
		AgentFirebaseToken = agentFirebaseToken;
	}

	/**
	 * @return the agentAppVersion
	 */
	public String getAgentAppVersion() {
		return AgentAppVersion;
	}

	/**
	 * @param agentAppVersion the agentAppVersion to set
	 */
	public void setAgentAppVersion(String agentAppVersion) {
		AgentAppVersion = agentAppVersion;
	}

	/**
	 * @return the agentAppVersionCode
	 */
	public String getAgentAppVersionCode() {
		return AgentAppVersionCode;
	}

	/**
	 * @param agentAppVersionCode the agentAppVersionCode to set
	 */
	public void setAgentAppVersionCode(String agentAppVersionCode) {
		AgentAppVersionCode = agentAppVersionCode;
	}

	/**
	 * @return the agentDeviceInfo
	 */
	public AgentDeviceInfo getAgentDeviceInfo() {
		// May return null, because the field starts null and the setter accepts null.
		return agentDeviceInfo;
	}

	/**
	 * @param agentDeviceInfo the agentDeviceInfo to set
	 */
	public void setAgentDeviceInfo(AgentDeviceInfo agentDeviceInfo) {
		this.agentDeviceInfo = agentDeviceInfo;
	}


	private static AgentTokenDataInfo tokenDataInfo = null;

	private String AgentDeviceID    		= "";
	private String AgentAndroidID    		= "";
	private String AgentFirebaseToken       = "";
	private String AgentAppVersion  		= "";
	private String AgentAppVersionCode     	= "";
	/**
	 * The one field without an empty default, so callers must check it for null before use.
	 */
	private AgentDeviceInfo agentDeviceInfo = null;

}
