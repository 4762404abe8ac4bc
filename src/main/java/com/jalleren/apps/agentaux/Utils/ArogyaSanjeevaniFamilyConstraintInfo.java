package com.jalleren.apps.agentaux.Utils;

/**
 * Holds adult and child limits for one policy id. Unlike the discount and member-case classes
 * here, it is not Serializable.
 */
public class ArogyaSanjeevaniFamilyConstraintInfo
{
	/**
	 * @return the maxNoOfAdults
	 */
	public int getMaxNoOfAdults() {
		return maxNoOfAdults;
	}
	/**
	 * @param maxNoOfAdults the maxNoOfAdults to set
	 */
	public void setMaxNoOfAdults(int maxNoOfAdults) {
		this.maxNoOfAdults = maxNoOfAdults;
	}
	/**
	 * @return the maxNoOfChildren
	 */
	public int getMaxNoOfChildren() {
		return maxNoOfChildren;
	}
	/**
	 * @param maxNoOfChildren the maxNoOfChildren to set
	 */
	public void setMaxNoOfChildren(int maxNoOfChildren) {
		this.maxNoOfChildren = maxNoOfChildren;
	}
	/**
	 * @return the policyID
	 */
	public int getPolicyID() {
		return policyID;
	}
	/**
	 * @param policyID the policyID to set
	 */
	public void setPolicyID(int policyID) {
		this.policyID = policyID;
	}
	
	/**
	 * @return the limitedAdult
	 */
	public boolean isLimitedAdult() {
		return limitedAdult;
	}
	/**
	 * @param limitedAdult the limitedAdult to set
	 */
	public void setLimitedAdult(boolean limitedAdult) {
		this.limitedAdult = limitedAdult;
	}
	/**
	 * @return the constraintMessage
	 */
	public String getConstraintMessage() {
		return constraintMessage;
	}
	/**
	 * @param constraintMessage the constraintMessage to set
	 */
	public void setConstraintMessage(String constraintMessage) {
		this.constraintMessage = constraintMessage;
	}
	/**
	 * @return the specialConstraint
	 */
	public boolean isSpecialConstraint() {
		return specialConstraint;
	}
	/**
	 * @param specialConstraint the specialConstraint to set
	 */
	public void setSpecialConstraint(boolean specialConstraint) {
		this.specialConstraint = specialConstraint;
	}
	/**
	 * @return the specialConstraintAdultSize
	 */
	public int getSpecialConstraintAdultSize() {
		return specialConstraintAdultSize;
	}
	/**
	 * @param specialConstraintAdultSize the specialConstraintAdultSize to set
	 */
	public void setSpecialConstraintAdultSize(int specialConstraintAdultSize) {
		// Stored without checks, so a special size may be negative or exceed maxNoOfAdults.
		// Callers decide which limit applies.
		this.specialConstraintAdultSize = specialConstraintAdultSize;
	}
	/**
	 * @return the specialConstraintChildSize
	 */
	public int getSpecialConstraintChildSize() {
		return specialConstraintChildSize;
	}
	/**
	 * @param specialConstraintChildSize the specialConstraintChildSize to set
	 */
	public void setSpecialConstraintChildSize(int specialConstraintChildSize) {
		this.specialConstraintChildSize = specialConstraintChildSize;
	}

	/**
	 * A fresh instance has both flags false, an empty message, and every limit and the id at 0.
	 */
	private boolean limitedAdult                   = false;
	private boolean specialConstraint              = false;
	private String constraintMessage               = "";
	private int maxNoOfAdults   					 = 0;
	private int maxNoOfChildren 					 = 0;
	private int specialConstraintAdultSize         	 = 0;
	private int specialConstraintChildSize  		 = 0;
	private int policyID							 = 0;
	
}
