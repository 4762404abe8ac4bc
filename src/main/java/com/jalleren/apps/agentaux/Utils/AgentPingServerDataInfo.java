package com.jalleren.apps.agentaux.Utils;

/**
 * One shared instance, using the same getInstance and clearInstance pattern as AgentInfo. Unlike
 * AgentPingInfo it has no dataID.
 */
public class AgentPingServerDataInfo
{


	/**
	 * @return the agentPingServerDataInfo
	 */
	public static AgentPingServerDataInfo getInstance() {
		// Builds the instance on first use and hands back the same object afterwards.
		if(agentPingServerDataInfo==null) agentPingServerDataInfo = new AgentPingServerDataInfo();
		return agentPingServerDataInfo;
	}

	/**
	 * Always returns null. The next getInstance call starts again from empty strings and ids of 0.
	 */
	public static AgentPingServerDataInfo clearInstance() {
		if(agentPingServerDataInfo!=null)
			agentPingServerDataInfo = null;
		return agentPingServerDataInfo;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @return the comparisonGroup
	 */
	public String getComparisonGroup() {
		return comparisonGroup;
	}

	/**
	 * @return the insuranceTypeID
	 */
	public int getInsuranceTypeID() {
		return insuranceTypeID;
	}

	/**
	 * @return the policyTypeGUID
	 */
	public int getPolicyTypeGUID() {
		return policyTypeGUID;
	}

	/**
	 * @return the companyGUID
	 */
	public int getCompanyGUID() {
		return companyGUID;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param comparisonGroup the comparisonGroup to set
	 */
	public void setComparisonGroup(String comparisonGroup) {
		this.comparisonGroup = comparisonGroup;
	}

	/**
	 * @param insuranceTypeID the insuranceTypeID to set
	 */
	public void setInsuranceTypeID(int insuranceTypeID) {
		this.insuranceTypeID = insuranceTypeID;
	}

	/**
	 * @param policyTypeGUID the policyTypeGUID to set
	 */
	public void setPolicyTypeGUID(int policyTypeGUID) {
		this.policyTypeGUID = policyTypeGUID;
	}

	/**
	 * @param companyGUID the companyGUID to set
	 */
	public void setCompanyGUID(int companyGUID) {
		this.companyGUID = companyGUID;
	}
	
	private static AgentPingServerDataInfo agentPingServerDataInfo = null;

	private String date             		= "";
	private String comparisonGroup  		= "";
	private int insuranceTypeID   	    	= 0;
	private int policyTypeGUID   	    	= 0;
	private int companyGUID   	    		= 0;

}
