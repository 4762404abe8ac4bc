/*
 * Holds a policy type's key-point record: which sections of policy information are available, plus
 * a map of labels to values. The sections run from coverage type and description through eligible
 * members, zone, eligibility, sum insured, period, renewal, discounts, additional covers and
 * coverage. Unlike the other info classes here it does not implement Serializable, so it cannot be
 * passed where a Serializable is required.
 */
package com.jalleren.apps.agentaux.Utils;

import java.util.Map;

public class StandardHealthPolicyDetails {
    /**
     * Both IDs default to 0 until their setters are called.
     */
    private int PolicyKeyPointId;
    private int PolicyTypeId;
    /**
     * Every availability flag starts false, so each section reads as unavailable until its setter
     * is called with true.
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

    /**
     * Null until setLabelsAndValuesMap is called.
     */
    private Map<String,String> labelsAndValuesMap;

    public StandardHealthPolicyDetails() {
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this object.
     */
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

    public boolean isSumInsuredAvailable() {
        return isSumInsuredAvailable;
    }

    public boolean isZoneAvailable() {
        return isZoneAvailable;
    }

    public void setAdditionalCoversAvailable(boolean additionalCoversAvailable) {
        isAdditionalCoversAvailable = additionalCoversAvailable;
    }

    public void setCoverageTypeAvailable(boolean coverageTypeAvailable) {
        isCoverageTypeAvailable = coverageTypeAvailable;
    }

    public void setDiscountsAvailable(boolean discountsAvailable) {
        isDiscountsAvailable = discountsAvailable;
    }

    public void setEligibleMembersAvailable(boolean eligibleMembersAvailable) {
        isEligibleMembersAvailable = eligibleMembersAvailable;
    }

    public void setEligiblityAvailable(boolean eligiblityAvailable) {
        isEligiblityAvailable = eligiblityAvailable;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes the caller makes to it are seen
     * here.
     */
    public void setLabelsAndValuesMap(Map<String, String> labelsAndValuesMap) {
        this.labelsAndValuesMap = labelsAndValuesMap;
    }

    public void setPolicyCoverageAvailable(boolean policyCoverageAvailable) {
        isPolicyCoverageAvailable = policyCoverageAvailable;
    }

    public void setPolicyDescriptionAvailable(boolean policyDescriptionAvailable) {
        isPolicyDescriptionAvailable = policyDescriptionAvailable;
    }

    public void setPolicyKeyPointId(int policyKeyPointId) {
        PolicyKeyPointId = policyKeyPointId;
    }

    public void setPolicyPeriodAvailable(boolean policyPeriodAvailable) {
        isPolicyPeriodAvailable = policyPeriodAvailable;
    }

    public void setPolicyTypeId(int policyTypeId) {
        PolicyTypeId = policyTypeId;
    }

    public void setRenewalAvailable(boolean renewalAvailable) {
        isRenewalAvailable = renewalAvailable;
    }

    public void setSumInsuredAvailable(boolean sumInsuredAvailable) {
        isSumInsuredAvailable = sumInsuredAvailable;
    }

    public void setZoneAvailable(boolean zoneAvailable) {
        isZoneAvailable = zoneAvailable;
    }
}
