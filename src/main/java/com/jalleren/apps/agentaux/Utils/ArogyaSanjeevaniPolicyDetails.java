/*
 * Describes which sections of one policy's key-point details are present: a policy type id and
 * key-point id, a label-to-value map, and eleven boolean availability flags. Every flag starts
 * false, so a section counts as absent until its setter turns it on. Unlike the member and policy
 * info classes, it is not Serializable. Accessors store and return fields unchanged, with no
 * checks between the flags and the map's contents.
 */
package com.jalleren.apps.agentaux.Utils;

import java.util.Map;

public class ArogyaSanjeevaniPolicyDetails {

    /**
     * The two id fields start with a capital letter. Their setters assign them without this.
     * because the lower-case parameter names do not clash with them. Both default to 0 until set.
     */
    private int PolicyTypeId;
    private int PolicyKeyPointId;
    /**
     * All eleven flags below are initialised false explicitly, which is also the boolean default.
     */
    private boolean isCoverageTypeAvailable = false;
    private boolean isPolicyDescriptionAvailable = false;
    private boolean isEligibleMembersAvailable = false;
    private boolean isZoneAvailable = false;
    /**
     * The misspelling "Eligiblity" is carried into isEligiblityAvailable and
     * setEligiblityAvailable, so callers must use that spelling.
     */
    private boolean isEligiblityAvailable = false;
    private boolean isSumInsuredAvailable = false;
    private boolean isPolicyPeriodAvailable = false;
    private boolean isRenewalAvailable = false;
    private boolean isDiscountsAvailable = false;
    private boolean isAdditionalCoversAvailable = false;
    private boolean isPolicyCoverageAvailable = false;

    /**
     * Null until setLabelsAndValuesMap is called. The getter returns the stored reference itself,
     * so caller changes to the map are seen here.
     */
    private  Map<String,String> labelsAndValuesMap;

    public Map<String, String> getLabelsAndValuesMap() {
        return labelsAndValuesMap;
    }

    /**
     * Stores the caller's map itself; later changes the caller makes to it show through
     * getLabelsAndValuesMap.
     */
    public void setLabelsAndValuesMap(Map<String, String> labelsAndValuesMap) {
        this.labelsAndValuesMap = labelsAndValuesMap;
    }

    public boolean isCoverageTypeAvailable() {
        return isCoverageTypeAvailable;
    }

    public void setCoverageTypeAvailable(boolean coverageTypeAvailable) {
        isCoverageTypeAvailable = coverageTypeAvailable;
    }

    public boolean isPolicyDescriptionAvailable() {
        return isPolicyDescriptionAvailable;
    }

    public void setPolicyDescriptionAvailable(boolean policyDescriptionAvailable) {
        isPolicyDescriptionAvailable = policyDescriptionAvailable;
    }

    public int getPolicyKeyPointId() {
        return PolicyKeyPointId;
    }

    public void setPolicyKeyPointId(int policyKeyPointId) {
        PolicyKeyPointId = policyKeyPointId;
    }

    public int getPolicyTypeId() {
        return PolicyTypeId;
    }

    public void setPolicyTypeId(int policyTypeId) {
        PolicyTypeId = policyTypeId;
    }

    public boolean isEligibleMembersAvailable() {
        return isEligibleMembersAvailable;
    }

    public void setEligibleMembersAvailable(boolean eligibleMembersAvailable) {
        isEligibleMembersAvailable = eligibleMembersAvailable;
    }

    public boolean isZoneAvailable() {
        return isZoneAvailable;
    }

    public void setZoneAvailable(boolean zoneAvailable) {
        isZoneAvailable = zoneAvailable;
    }

    public boolean isEligiblityAvailable() {
        return isEligiblityAvailable;
    }

    public void setEligiblityAvailable(boolean eligiblityAvailable) {
        isEligiblityAvailable = eligiblityAvailable;
    }

    public boolean isSumInsuredAvailable() {
        return isSumInsuredAvailable;
    }

    public void setSumInsuredAvailable(boolean sumInsuredAvailable) {
        isSumInsuredAvailable = sumInsuredAvailable;
    }

    public boolean isPolicyPeriodAvailable() {
        return isPolicyPeriodAvailable;
    }

    public void setPolicyPeriodAvailable(boolean policyPeriodAvailable) {
        isPolicyPeriodAvailable = policyPeriodAvailable;
    }

    public boolean isRenewalAvailable() {
        return isRenewalAvailable;
    }

    public void setRenewalAvailable(boolean renewalAvailable) {
        isRenewalAvailable = renewalAvailable;
    }

    public boolean isDiscountsAvailable() {
        return isDiscountsAvailable;
    }

    public void setDiscountsAvailable(boolean discountsAvailable) {
        isDiscountsAvailable = discountsAvailable;
    }

    public boolean isAdditionalCoversAvailable() {
        return isAdditionalCoversAvailable;
    }

    public void setAdditionalCoversAvailable(boolean additionalCoversAvailable) {
        isAdditionalCoversAvailable = additionalCoversAvailable;
    }

    public boolean isPolicyCoverageAvailable() {
        return isPolicyCoverageAvailable;
    }

    public void setPolicyCoverageAvailable(boolean policyCoverageAvailable) {
        isPolicyCoverageAvailable = policyCoverageAvailable;
    }


}
