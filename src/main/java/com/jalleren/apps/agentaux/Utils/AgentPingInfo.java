package com.jalleren.apps.agentaux.Utils;

/**
 * Plain holder with no shared instance, so each caller creates and owns its own object. It has the
 * same fields as AgentPingServerDataInfo plus dataID.
 */
public class AgentPingInfo
{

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

	/**
	 * @return the dataID
	 */
	public int getDataID() {
		return dataID;
	}

	/**
	 * @param dataID the dataID to set
	 */
	public void setDataID(int dataID) {
		this.dataID = dataID;
	}

	/**
	 * A new object has an empty date and group and every id at 0. The setters do no checks, so an
	 * id of 0 cannot be told apart from one never set.
	 */
	private String date             		= "";
	private String comparisonGroup  		= "";
	private int insuranceTypeID   	    	= 0;
	private int policyTypeGUID   	    	= 0;
	private int companyGUID   	    		= 0;
	private int dataID  	    			= 0;

}
