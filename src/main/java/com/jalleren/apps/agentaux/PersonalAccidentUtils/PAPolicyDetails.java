/*
 * Holds the display data for one policy key point: a label-to-value map, a key point id, a policy
 * type id, and eleven availability flags. Each field has a plain getter and setter, with no checks
 * and no derived values. Callers fill an instance through the setters and then read the flags to
 * decide which sections apply. Every flag starts as false, so a section counts as unavailable
 * until its setter is called with true.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import java.util.Map;

public class PAPolicyDetails {
	
	/**
	 * Kept by reference, not copied, so later changes the caller makes to the map show through the
	 * getter. It stays null until setLabelsAndValuesMap is called.
	 */
	private Map<String, String> labelsAndValuesMap;
	private int PolicyKeyPointId;
	private int PolicyTypeId;
	/**
	 * All eleven flags default to false. An instance that only had its ids set reports every
	 * section as unavailable.
	 */
	private boolean isCoverageTypeAvailable = false;
	private boolean isPolicyDescriptionAvailable = false;
	private boolean isEligibleMembersAvailable = false;
	private boolean isZoneAvailable = false;
	private boolean isEligiblityAvailable = false;
	private boolean isSumInsuredAvailable = false;
	private boolean isPolicyPeriodAvailable = false;
	private boolean isRenewalAvailable = false;
	private boolean isDiscountsAvailable = false;
	private boolean isAdditionalCoversAvailable = false;
	private boolean isPolicyCoverageAvailable = false;
	
	public Map<String, String> getLabelsAndValuesMap() {
		return labelsAndValuesMap;
	}
	
	public int getPolicyKeyPointId() {
		return PolicyKeyPointId;
	}
	
	public int getPolicyTypeId() {
		return PolicyTypeId;
	}
	
	public boolean isAdditionalCoversAvailable() {
		return isAdditionalCoversAvailable;
	}
	
	public boolean isCoverageTypeAvailable() {
		return isCoverageTypeAvailable;
	}
	
	public boolean isDiscountsAvailable() {
		return isDiscountsAvailable;
	}
	
	public boolean isEligibleMembersAvailable() {
		return isEligibleMembersAvailable;
	}
	
	public boolean isEligiblityAvailable() {
		return isEligiblityAvailable;
	}
	
	public boolean isPolicyCoverageAvailable() {
		return isPolicyCoverageAvailable;
	}
	
	public boolean isPolicyDescriptionAvailable() {
		return isPolicyDescriptionAvailable;
	}
	
	public boolean isPolicyPeriodAvailable() {
		return isPolicyPeriodAvailable;
	}
	
	public boolean isRenewalAvailable() {
		return isRenewalAvailable;
	}
	
	/**
	 * The risk accessor pair reads and writes the isZoneAvailable field, and no other method
	 * touches it. Code that wants the zone flag must call isRiskAvailable and setRiskAvailable.
	 */
	public boolean isRiskAvailable() {
		return isZoneAvailable;
	}
	
	public boolean isSumInsuredAvailable() {
		return isSumInsuredAvailable;
	}
	
	public void setAdditionalCoversAvailable(boolean isAdditionalCoversAvailable) {
		this.isAdditionalCoversAvailable = isAdditionalCoversAvailable;
	}
	
	public void setCoverageTypeAvailable(boolean isCoverageTypeAvailable) {
		this.isCoverageTypeAvailable = isCoverageTypeAvailable;
	}
	
	public void setDiscountsAvailable(boolean isDiscountsAvailable) {
		this.isDiscountsAvailable = isDiscountsAvailable;
	}
	
	public void setEligibleMembersAvailable(boolean isEligibleMembersAvailable) {
		this.isEligibleMembersAvailable = isEligibleMembersAvailable;
	}
	
	public void setEligiblityAvailable(boolean isEligiblityAvailable) {
		this.isEligiblityAvailable = isEligiblityAvailable;
	}
	
	/**
	 * Stores the given reference as-is, null included. Nothing in this class checks whether the
	 * map is empty.
	 */
	public void setLabelsAndValuesMap(Map<String, String> labelsAndValuesMap) {
		this.labelsAndValuesMap = labelsAndValuesMap;
	}
	
	public void setPolicyCoverageAvailable(boolean isPolicyCoverageAvailable) {
		this.isPolicyCoverageAvailable = isPolicyCoverageAvailable;
	}
	
	public void setPolicyDescriptionAvailable(boolean isPolicyDescriptionAvailable) {
		this.isPolicyDescriptionAvailable = isPolicyDescriptionAvailable;
	}
	
	public void setPolicyKeyPointId(int policyKeyPointId) {
		PolicyKeyPointId = policyKeyPointId;
	}
	
	public void setPolicyPeriodAvailable(boolean isPolicyPeriodAvailable) {
		this.isPolicyPeriodAvailable = isPolicyPeriodAvailable;
	}
	
	public void setPolicyTypeId(int policyTypeId) {
		PolicyTypeId = policyTypeId;
	}
	
	public void setRenewalAvailable(boolean isRenewalAvailable) {
		this.isRenewalAvailable = isRenewalAvailable;
	}
	
	public void setRiskAvailable(boolean isZoneAvailable) {
		this.isZoneAvailable = isZoneAvailable;
	}
	
	public void setSumInsuredAvailable(boolean isSumInsuredAvailable) {
		this.isSumInsuredAvailable = isSumInsuredAvailable;
	}
}
