/*
 * Holds one policy's display data as a mutable bean: a map from label strings to value strings,
 * two int ids, and eleven boolean flags, each read by an is-getter and written by a matching
 * setter. There is no constructor logic or validation, so whatever a caller sets is returned
 * unchanged, and nothing ties the flags to the map's contents.
 */
package com.jalleren.apps.agentaux.Utils;

import java.util.Map;

public class PolicyDetails {
    /**
     * Null until setLabelsAndValuesMap is called; the setter stores the caller's map reference and
     * the getter returns that same reference, so changes made later through either side are seen
     * by the other.
     */
    private Map<String, String> labelsAndValuesMap;
    /**
     * Both ids default to 0 until set, so a 0 read back cannot be told apart from an id that was
     * never assigned.
     */
    private int PolicyKeyPointId;
    private int PolicyTypeId;
    /**
     * Each flag starts false; the explicit initializers match Java's default for boolean fields,
     * so a fresh object reports every section as unavailable until its setter is called with true.
     */
    private boolean isCoverageTypeAvailable=false;
    private boolean isPolicyDescriptionAvailable=false;
    private boolean isEligibleMembersAvailable=false;
    private boolean isZoneAvailable=false;
    private boolean isEligiblityAvailable=false;
    private boolean isSumInsuredAvailable=false;
    private boolean isPolicyPeriodAvailable=false;
    private boolean isRenewalAvailable=false;
    private boolean isDiscountsAvailable=false;
    private boolean isAdditionalCoversAvailable=false;
    private boolean isPolicyCoverageAvailable=false;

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

    /**
     * Setters assign the is-prefixed fields directly; the parameter name differs from the field,
     * so no this qualifier is needed.
     */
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
     * Replaces the reference without copying; passing null makes getLabelsAndValuesMap return null
     * again.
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
