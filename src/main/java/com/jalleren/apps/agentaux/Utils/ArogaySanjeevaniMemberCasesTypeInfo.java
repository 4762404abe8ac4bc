package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

/**
 * Three flags plus a policy id and type. All flags start false and both numbers start at 0.
 */
public class ArogaySanjeevaniMemberCasesTypeInfo implements Serializable 
{
	private boolean isMemberTypeBased                     = false;
	private boolean isMemberCountBased                    = false;
	private boolean isRelationShipMemberCountBased        = false;
	private int PolicyID				 = 0;
	private int PolicyType				 = 0;
	
	/**
	 * @return the policyID
	 */
	public int getPolicyID() {
		return PolicyID;
	}
	/**
	 * @param policyID the policyID to set
	 */
	public void setPolicyID(int policyID) {
		PolicyID = policyID;
	}
	/**
	 * @return the policyType
	 */
	public int getPolicyType() {
		return PolicyType;
	}
	/**
	 * @param policyType the policyType to set
	 */
	public void setPolicyType(int policyType) {
		PolicyType = policyType;
	}
	/**
	 * @return the isMemberTypeBased
	 */
	public boolean isMemberTypeBased() {
		return isMemberTypeBased;
	}
	/**
	 * @param isSelfBased the isMemberTypeBased to set
	 */
	public void setMemberTypeBased(boolean isSelfBased) {
		this.isMemberTypeBased = isSelfBased;
	}
	/**
	 * @return the isMemberPositionBased
	 */
	public boolean isMemberPositionBased() {
		// Reads isMemberCountBased; the "position" accessors and the "count" fields hold the same
		// values under different names.
		return isMemberCountBased;
	}
	/**
	 * @param isMemberPositionBased the isMemberPositionBased to set
	 */
	public void setMemberPositionBased(boolean isMemberPositionBased) {
		this.isMemberCountBased = isMemberPositionBased;
	}
	/**
	 * @return the isRelationShipMemberPositionBased
	 */
	public boolean isRelationShipMemberPositionBased() {
		// Likewise backed by isRelationShipMemberCountBased.
		return isRelationShipMemberCountBased;
	}
	/**
	 * @param isRelationShipMemberPositionBased the isRelationShipMemberPositionBased to set
	 */
	public void setRelationShipMemberPositionBased(
			boolean isRelationShipMemberPositionBased) {
		this.isRelationShipMemberCountBased = isRelationShipMemberPositionBased;
	}
}
