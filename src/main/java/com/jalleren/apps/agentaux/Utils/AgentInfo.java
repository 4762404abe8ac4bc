package com.jalleren.apps.agentaux.Utils;

/**
 * Holds the signed-in agent's profile, device and app details in one shared instance reached
 * through getInstance. Every field starts as an empty string, zero or false, so a fresh instance
 * reads as blank rather than null. The setters store whatever they get, including null.
 */
public class AgentInfo
{
	/**
	 * The single shared instance. It is null until the first getInstance call and null again after
	 * clearInstance.
	 */
	private static AgentInfo oAgentInfo=null;
	/**
	 * @return the agentName
	 */
	public String getAgentName() {
		return AgentName;
	}
	/**
	 * @return the agentMobileNo
	 */
	public String getAgentMobileNo() {
		return AgentMobileNo;
	}
	/**
	 * @return the agentEmailId
	 */
	public String getAgentEmailId() {
		return AgentEmailId;
	}
	/**
	 * @return the agentAddress
	 */
	public String getAgentAddress() {
		return AgentAddress;
	}
	/**
	 * @return the agentCity
	 */
	public String getAgentCity() {
		return AgentCity;
	}
	/**
	 * @return the agentState
	 */
	public String getAgentState() {
		return AgentState;
	}
	
	/**
	 * @return the agentPinCode
	 */
	public String getAgentPinCode() {
		return AgentPinCode;
	}
	/**
	 * @param agentName the agentName to set
	 */
	public void setAgentName(String agentName) {
		AgentName = agentName;
	}
	/**
	 * @param agentMobileNo the agentMobileNo to set
	 */
	public void setAgentMobileNo(String agentMobileNo) {
		AgentMobileNo = agentMobileNo;
	}
	/**
	 * @param agentEmailId the agentEmailId to set
	 */
	public void setAgentEmailId(String agentEmailId)
	{
		AgentEmailId = agentEmailId;
	}
	/**
	 * @param agentAddress the agentAddress to set
	 */
	public void setAgentAddress(String agentAddress) {
		AgentAddress = agentAddress;
	}
	/**
	 * @param agentCity the agentCity to set
	 */
	public void setAgentCity(String agentCity) {
		AgentCity = agentCity;
	}
	/**
	 * @param agentState the agentState to set
	 */
	public void setAgentState(String agentState) {
		AgentState = agentState;
	}
	
	/**
	 * @param agentPinCode the agentPinCode to set
	 */
	public void setAgentPinCode(String agentPinCode) {
		AgentPinCode = agentPinCode;
	}
	/**
	 * @return the agentGstNumber
	 */
	public String getAgentGstNumber() {
		return AgentGstNumber;
	}
	/**
	 * @param agentGstNumber the agentGstNumber to set
	 */
	public void setAgentGstNumber(String agentGstNumber) {
		AgentGstNumber = agentGstNumber;
	}
	/**
	 * @return the agentRegistrationID
	 */
	public String getAgentRegistrationID() {
		return AgentRegistrationID;
	}
	/**
	 * @param agentRegistrationID the agentRegistrationID to set
	 */
	public void setAgentRegistrationID(String agentRegistrationID) {
		AgentRegistrationID = agentRegistrationID;
	}
	/**
	 * @return the iSLoggedIn
	 */
	public int isISLoggedIn() {
		// Returns the int flag itself, not a boolean, so callers compare it against a number.
		return ISLoggedIn;
	}
	/**
	 * @param iSLoggedIn the iSLoggedIn to set
	 */
	public void setISLoggedIn(int iSLoggedIn) {
		ISLoggedIn = iSLoggedIn;
	}
	/**
	 * @return the requestType
	 */
	public String getRequestType() {
		return RequestType;
	}
	/**
	 * @param agentRequestType the requestType to set
	 */
	public void setRequestType(String agentRequestType) {
		RequestType = agentRequestType;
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
	 * Creates the instance on the first call and returns that same object on every later call
	 * until clearInstance runs.
	 */
	public static AgentInfo getInstance() {
		if(oAgentInfo==null) oAgentInfo = new AgentInfo();
		return oAgentInfo;
	}

	/**
	 * Drops the shared reference and always returns null. Code that kept the old object still sees
	 * its old values; only the next getInstance call gets a fresh instance with all defaults.
	 */
	public static AgentInfo clearInstance() {
		if(oAgentInfo!=null)
			oAgentInfo = null;
		return oAgentInfo;
	}

	/**
	 * Field initializers run for each new instance, so these defaults apply again after
	 * clearInstance followed by getInstance.
	 */
	private String AgentName   		=  "";
	private String AgentMobileNo   	=  "";
	private String AgentEmailId   	=  "";
	private String AgentAddress   	=  "";
	private String AgentCity   		=  "";
	private String AgentState  		=  "";
	private String AgentPinCode		=  "";
	private String AgentGstNumber   =  "";
	private String AgentRegistrationID = "";
	/**
	 * Both int flags start at 0; isPaidUser stays 0 until setIsPaidUser is called.
	 */
	private int ISLoggedIn          =  0;
	private int isPaidUser          =  0;
	private String AgentDeviceID   	=  "";
	private String AgentAndroidID   =  "";
	private String AgentFirebaseToken     =  "";
	private String AgentAppVersion  =  "";
	private String AgentAppVersionCode     =  "";
	private String AgentProfileImageId = "";

	private String AgentDesignation	= "";
	private String AgentCompany = "";

	private String RequestType  	= "";

	/**
	 * Kept separate from RequestType; each has its own getter and setter.
	 */
	private String RuntimePermissionRequestType = "";


	public String getAgentDesignation() {
		return AgentDesignation;
	}


	public String getAgentProfileImageId() {
		return AgentProfileImageId;
	}


	/**
	 * @param agentProfileImageId the agentProfileImageId to set
	 */
	public void setAgentProfileImageId(String agentProfileImageId) {
		AgentProfileImageId = agentProfileImageId;
	}


	/**
	 * @param agentDesignation the agentDesignation to set
	 */
	public void setAgentDesignation(String agentDesignation) {
		AgentDesignation = agentDesignation;
	}


	public String getAgentCompany() {
		return AgentCompany;
	}


	/**
	 * @param agentCompany the agentCompany to set
	 */
	public void setAgentCompany(String agentCompany) {
		AgentCompany = agentCompany;
	}


	/**
	 * @return the isPaidUser
	 */
	public int getIsPaidUser() {
		return isPaidUser;
	}


	/**
	 * @param isPaidUser the isPaidUser to set
	 */
	public void setIsPaidUser(int isPaidUser) {
		this.isPaidUser = isPaidUser;
	}



	/**
	 * @return the runtimePermissionRequestType
	 */
	public String getRuntimePermissionRequestType() {
		return RuntimePermissionRequestType;
	}


	/**
	 * @param runtimePermissionRequestType the runtimePermissionRequestType to set
	 */
	public void setRuntimePermissionRequestType(String runtimePermissionRequestType) {
		RuntimePermissionRequestType = runtimePermissionRequestType;
	}


	/**
	 * @return the isEmailVerified
	 */
	public boolean isEmailVerified() {
		return isEmailVerified;
	}


	/**
	 * @param isEmailVerified the isEmailVerified to set
	 */
	public void setEmailVerified(boolean isEmailVerified) {
		this.isEmailVerified = isEmailVerified;
	}


	/**
	 * @return the isEmailUnsubscribe
	 */
	public boolean isEmailUnsubscribe() {
		return isEmailUnsubscribe;
	}


	/**
	 * @param isEmailUnsubscribe the isEmailUnsubscribe to set
	 */
	public void setEmailUnsubscribe(boolean isEmailUnsubscribe) {
		this.isEmailUnsubscribe = isEmailUnsubscribe;
	}


	/**
	 * Declared after their accessors, which Java allows. Both start false on each new instance.
	 */
	private boolean isEmailVerified = false;
	private boolean isEmailUnsubscribe = false;

}
