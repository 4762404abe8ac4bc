/*
 * Holds one discount entry: a description, a policy period, a discount type id, a percentage and a
 * cover-applicability flag. It is filled and read through plain accessors.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

public class PersonalAccidentDiscountInfo {
	/**
	 * The policy period is kept as free text, so callers compare or parse it themselves. Both
	 * strings are null until set.
	 */
	private String DiscountDescription, PolicyPeriod;
	private int FloaterDiscountTypeGUID;
	/**
	 * Stored as float with no range check, so negative values or values over 100 are kept as
	 * given.
	 */
	private float discountPercentage;
	private boolean isApplicableForCovers;
	
	public String getDiscountDescription() {
		return DiscountDescription;
	}
	
	public float getDiscountPercentage() {
		return discountPercentage;
	}
	
	public int getFloaterDiscountTypeGUID() {
		return FloaterDiscountTypeGUID;
	}
	
	public String getPolicyPeriod() {
		return PolicyPeriod;
	}
	
	public boolean isApplicableForCovers() {
		return isApplicableForCovers;
	}
	
	public void setApplicableForCovers(boolean isApplicableForCovers) {
		this.isApplicableForCovers = isApplicableForCovers;
	}
	
	public void setDiscountDescription(String discountDescription) {
		DiscountDescription = discountDescription;
	}
	
	public void setDiscountPercentage(float discountPercentage) {
		this.discountPercentage = discountPercentage;
	}
	
	public void setFloaterDiscountTypeGUID(int floaterDiscountTypeGUID) {
		FloaterDiscountTypeGUID = floaterDiscountTypeGUID;
	}
	
	public void setPolicyPeriod(String policyPeriod) {
		PolicyPeriod = policyPeriod;
	}
	
	
}
