/*
 * Holds sum insured limits, a dependent percentage, a cover-applicability flag and a constraint
 * text for one additional property, with plain accessors and no validation.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

public class PersonalAccidentAdditionalPropertyInfo {
	
	/**
	 * Both limits default to 0.0, and nothing checks their order. A minimum of 500.0 with a
	 * maximum of 100.0 is stored as given.
	 */
	private double sumInsuredMinLimit, sumInsuredMaxLimit;
	private float maxSIPercentage;	//Dependent Sum Insured Percentage
	private boolean isApplicableForCovers;
	private String description;		//Constraints
	
	/**
	 * Returns the description field, which the getter and setter expose under the constraint name.
	 */
	public String getConstraint() {
		return description;
	}
	
	/**
	 * Returns maxSIPercentage, which defaults to 0.0f until setDependentSIPercentage is called.
	 */
	public float getDependentSIPercentage() {
		return maxSIPercentage;
	}
	
	public double getSumInsuredMaxLimit() {
		return sumInsuredMaxLimit;
	}
	
	public double getSumInsuredMinLimit() {
		return sumInsuredMinLimit;
	}
	
	public boolean isApplicableForCovers() {
		return isApplicableForCovers;
	}
	
	public void setApplicableForCovers(boolean isApplicableForCovers) {
		this.isApplicableForCovers = isApplicableForCovers;
	}
	
	public void setConstraint(String description) {
		this.description = description;
	}
	
	public void setDependentSIPercentage(float maxSIPercentage) {
		this.maxSIPercentage = maxSIPercentage;
	}
	
	public void setSumInsuredMaxLimit(double sumInsuredMaxLimit) {
		this.sumInsuredMaxLimit = sumInsuredMaxLimit;
	}
	
	public void setSumInsuredMinLimit(double sumInsuredMinLimit) {
		this.sumInsuredMinLimit = sumInsuredMinLimit;
	}
}
