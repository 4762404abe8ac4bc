package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

/**
 * Serializable holder of discount settings for one policy id and type.
 */
public class ArogyaSanjeevaniDiscountInfo implements Serializable 
{
	/**
	 * These two strings have no initializer, so they are null until set. The boolean and int
	 * fields below start at false and 0 instead.
	 */
	private String Description;
	private String queryForPremium;
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * @return the queryForPremium
	 */
	public String getQueryForPremium() {
		// Returned exactly as stored; nothing here checks or runs it.
		return queryForPremium;
	}
	/**
	 * @param queryForPremium the queryForPremium to set
	 */
	public void setQueryForPremium(String queryForPremium) {
		this.queryForPremium = queryForPremium;
	}
	/**
	 * @return the policyId
	 */
	public int getPolicyId() {
		return PolicyId;
	}
	/**
	 * @param policyId the policyId to set
	 */
	public void setPolicyId(int policyId) {
		PolicyId = policyId;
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
	 * @return the isDiscountAppliedAsFloater
	 */
	public boolean isDiscountAppliedAsFloater() {
		return isDiscountAppliedAsFloater;
	}
	/**
	 * @param isDiscountAppliedAsFloater the isDiscountAppliedAsFloater to set
	 */
	public void setDiscountAppliedAsFloater(boolean isDiscountAppliedAsFloater) {
		this.isDiscountAppliedAsFloater = isDiscountAppliedAsFloater;
	}
	/**
	 * @return the isDiscountAppliedOnBasePremiumRate
	 */
	public boolean isDiscountAppliedOnBasePremiumRate() {
		return isDiscountAppliedOnBasePremiumRate;
	}
	/**
	 * @param isDiscountAppliedOnPremiumRate the isDiscountAppliedOnBasePremiumRate to set
	 */
	public void setDiscountAppliedOnBasePremiumRate(
			boolean isDiscountAppliedOnPremiumRate) {
		// The parameter name leaves out "Base", but the value goes into
		// isDiscountAppliedOnBasePremiumRate.
		this.isDiscountAppliedOnBasePremiumRate = isDiscountAppliedOnPremiumRate;
	}
	
	/**
	 * @return the isSecondaryMemberBasedOnSumInsured
	 */
	public boolean isSecondaryMemberBasedOnSumInsured() {
		// The accessor names start lower-case while the fields start with a capital I; they refer
		// to the same values.
		return IsSecondaryMemberBasedOnSumInsured;
	}
	/**
	 * @param isSecondaryMemberBasedOnSumInsured the isSecondaryMemberBasedOnSumInsured to set
	 */
	public void setSecondaryMemberBasedOnSumInsured(
			boolean isSecondaryMemberBasedOnSumInsured) {
		IsSecondaryMemberBasedOnSumInsured = isSecondaryMemberBasedOnSumInsured;
	}
	/**
	 * @return the isSecondaryMemberBasedOnAge
	 */
	public boolean isSecondaryMemberBasedOnAge() {
		return IsSecondaryMemberBasedOnAge;
	}
	/**
	 * @param isSecondaryMemberBasedOnAge the isSecondaryMemberBasedOnAge to set
	 */
	public void setSecondaryMemberBasedOnAge(boolean isSecondaryMemberBasedOnAge) {
		IsSecondaryMemberBasedOnAge = isSecondaryMemberBasedOnAge;
	}
	private boolean isDiscountAppliedOnBasePremiumRate = false;
	private boolean isDiscountAppliedAsFloater  	   = false;

	private int PolicyId					 = 0;
	private int PolicyType                   = 0;
	private boolean IsSecondaryMemberBasedOnSumInsured	   = false;
	private boolean IsSecondaryMemberBasedOnAge	           = false;
}
