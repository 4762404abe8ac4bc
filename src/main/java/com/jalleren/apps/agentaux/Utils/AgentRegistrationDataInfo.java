package com.jalleren.apps.agentaux.Utils;

/**
 * One shared instance for registration data, reached through getInstance and reset with
 * clearInstance. Every setter stores its argument as given, with no trimming or null check.
 */
public class AgentRegistrationDataInfo
{
	/**
	 * Null until the first getInstance call, and null again after clearInstance.
	 */
	private static AgentRegistrationDataInfo registrationDataInfo  = null;

	/**
	 * @return the agentName
	 */
	public String getAgentName() {
		return agentName;
	}

	/**
	 * @param agentName the agentName to set
	 */
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * @return the agentMobileNo
	 */
	public String getAgentMobileNo() {
		return agentMobileNo;
	}

	/**
	 * @param agentMobileNo the agentMobileNo to set
	 */
	public void setAgentMobileNo(String agentMobileNo) {
		this.agentMobileNo = agentMobileNo;
	}

	/**
	 * @return the agentEmailId
	 */
	public String getAgentEmailId() {
		return agentEmailId;
	}

	/**
	 * @param agentEmailId the agentEmailId to set
	 */
	public void setAgentEmailId(String agentEmailId) {
		this.agentEmailId = agentEmailId;
	}

	/**
	 * @return the agentAddress
	 */
	public String getAgentAddress() {
		return agentAddress;
	}

	/**
	 * @param agentAddress the agentAddress to set
	 */
	public void setAgentAddress(String agentAddress) {
		this.agentAddress = agentAddress;
	}

	/**
	 * @return the agentCity
	 */
	public String getAgentCity() {
		return agentCity;
	}

	/**
	 * @param agentCity the agentCity to set
	 */
	public void setAgentCity(String agentCity) {
		this.agentCity = agentCity;
	}

	/**
	 * @return the agentState
	 */
	public String getAgentState() {
		return agentState;
	}

	/**
	 * @param agentState the agentState to set
	 */
	public void setAgentState(String agentState) {
		this.agentState = agentState;
	}

	/**
	 * @return the agentPinCode
	 */
	public String getAgentPinCode() {
		return agentPinCode;
	}

	/**
	 * @param agentPinCode the agentPinCode to set
	 */
	public void setAgentPinCode(String agentPinCode) {
		this.agentPinCode = agentPinCode;
	}

	/**
	 * @return the agentGstNumber
	 */
	public String getAgentGstNumber() {
		return agentGstNumber;
	}

	/**
	 * @param agentGstNumber the agentGstNumber to set
	 */
	public void setAgentGstNumber(String agentGstNumber) {
		this.agentGstNumber = agentGstNumber;
	}

	/**
	 * @return the agentRegistrationID
	 */
	public String getAgentRegistrationID() {
		return agentRegistrationID;
	}

	/**
	 * @param agentRegistrationID the agentRegistrationID to set
	 */
	public void setAgentRegistrationID(String agentRegistrationID) {
		this.agentRegistrationID = agentRegistrationID;
	}

	/**
	 * @return the isLoggedIn
	 */
	public int getIsLoggedIn() {
		// The logged-in and paid states are ints, not booleans; both start at 0.
		return isLoggedIn;
	}

	/**
	 * @param isLoggedIn the isLoggedIn to set
	 */
	public void setIsLoggedIn(int isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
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
	 * @return the agentDesignation
	 */
	public String getAgentDesignation() {
		return AgentDesignation;
	}

	/**
	 * @param agentDesignation the agentDesignation to set
	 */
	public void setAgentDesignation(String agentDesignation) {
		AgentDesignation = agentDesignation;
	}

	/**
	 * @return the agentCompany
	 */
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
	 * @return the isSubscriptionExpired
	 */
	public int getIsSubscriptionExpired() {
		// Values follow the field comment below, but the setter accepts any int, not only 0 and 1.
		return isSubscriptionExpired;
	}

	/**
	 * @param isSubscriptionExpired the isSubscriptionExpired to set
	 */
	public void setIsSubscriptionExpired(int isSubscriptionExpired) {
		this.isSubscriptionExpired = isSubscriptionExpired;
	}

	/**
	 * @return the isSubscriptionNotificationActive
	 */
	public int getIsSubscriptionNotificationActive() {
		// As above, nothing checks that the value is 0 or 1.
		return isSubscriptionNotificationActive;
	}

	/**
	 * @param isSubscriptionNotificationActive the isSubscriptionNotificationActive to set
	 */
	public void setIsSubscriptionNotificationActive(int isSubscriptionNotificationActive) {
		this.isSubscriptionNotificationActive = isSubscriptionNotificationActive;
	}

	/**
	 * @return the appLiveVersionName
	 */
	public String getAppLiveVersionName() {
		return AppLiveVersionName;
	}

	/**
	 * @param appLiveVersionName the appLiveVersionName to set
	 */
	public void setAppLiveVersionName(String appLiveVersionName) {
		AppLiveVersionName = appLiveVersionName;
	}

	/**
	 * @return the agentExpiryDate
	 */
	public String getAgentExpiryDate() {
		return AgentExpiryDate;
	}

	/**
	 * @param agentExpiryDate the agentExpiryDate to set
	 */
	public void setAgentExpiryDate(String agentExpiryDate) {
		AgentExpiryDate = agentExpiryDate;
	}

	/**
	 * @return the noOfDeviceUsage
	 */
	public int getNoOfDeviceUsage() {
		// Starts at 0 and is stored as given, with no bound applied.
		return noOfDeviceUsage;
	}

	/**
	 * @param noOfDeviceUsage the noOfDeviceUsage to set
	 */
	public void setNoOfDeviceUsage(int noOfDeviceUsage) {
		this.noOfDeviceUsage = noOfDeviceUsage;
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

	private String agentName   = "";
	private String agentMobileNo   = "";
	private String agentEmailId   = "";
	private String agentAddress   = "";
	private String agentCity   =  "";
	private String agentState  =  "";
	private String agentPinCode    =  "";
	private String agentGstNumber   =  "";
	private String agentRegistrationID = "";
	private int isLoggedIn          =  0;
	private int isPaidUser          =  0;
	private String AgentDesignation	= "";
	private String AgentCompany = "";
	private String AppLiveVersionName 	= "";
	/**
	 * The expiry date and live version name are kept as plain strings; nothing here parses or
	 * compares them.
	 */
	private String AgentExpiryDate 	= "";
	private int isSubscriptionExpired = 0; // 0 : Active, 1 : Expired
	/**
	 * The only int field that starts at 1, so a fresh or just-reset instance keeps the
	 * notification on until told otherwise.
	 */
	private int isSubscriptionNotificationActive = 1; // 1 : Show notification, 0: doNot Show notification
	private int noOfDeviceUsage = 0;
	private boolean isEmailVerified = false;
	private boolean isEmailUnsubscribe = false;
	
	/**
	 * @return the registrationDataInfo
	 */
	public static AgentRegistrationDataInfo getInstance() {
		// Creates the instance lazily; later calls return the same object until clearInstance
		// runs.
		if(registrationDataInfo==null) registrationDataInfo = new AgentRegistrationDataInfo();
		return registrationDataInfo;
	}

	/**
	 * Always returns null. Holders of the old object keep its values; only the next getInstance
	 * call sees the defaults again.
	 */
	public static AgentRegistrationDataInfo clearInstance() {
		if(registrationDataInfo!=null)
			registrationDataInfo = null;
		return registrationDataInfo;
	}
}
