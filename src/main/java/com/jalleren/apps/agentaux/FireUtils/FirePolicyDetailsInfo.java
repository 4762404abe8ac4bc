/*
 * Holds one fire policy's key-point id and policy id, five flags saying which detail sections
 * exist, and a map from section label to content text. All flags start false and the map starts
 * null, so a reader must check for null before iterating it unless setLabelsAndValuesMap has been
 * called.
 */
package com.jalleren.apps.agentaux.FireUtils;

import java.util.Map;

public class FirePolicyDetailsInfo {

    private int PolicyKeyPointId;
    private int PolicyId;
    /**
     * Each flag is independent, and setting one adds nothing to and removes nothing from
     * labelsAndValuesMap.
     */
    private boolean isPolicyTypeAvailable = false;
    private boolean isPolicyDescriptionAvailable = false;
    private boolean isInclusionsAvailable = false;
    private boolean isExclusionsAvailable = false;
    private boolean isAddOnAvailable = false;
    /**
     * Stored as given, not copied, so later changes to the caller's map show up here and in
     * anything that read it through the getter.
     */
    private Map<String, String> labelsAndValuesMap;

    public Map<String, String> getLabelsAndValuesMap() {
        return labelsAndValuesMap;
    }

    public int getPolicyId() {
        return PolicyId;
    }

    public int getPolicyKeyPointId() {
        return PolicyKeyPointId;
    }

    public boolean isAddOnAvailable() {
        return isAddOnAvailable;
    }

    public boolean isExclusionsAvailable() {
        return isExclusionsAvailable;
    }

    public boolean isInclusionsAvailable() {
        return isInclusionsAvailable;
    }

    public boolean isPolicyDescriptionAvailable() {
        return isPolicyDescriptionAvailable;
    }

    public boolean isPolicyTypeAvailable() {
        return isPolicyTypeAvailable;
    }

    public void setAddOnAvailable(boolean addOnAvailable) {
        isAddOnAvailable = addOnAvailable;
    }

    public void setExclusionsAvailable(boolean exclusionsAvailable) {
        isExclusionsAvailable = exclusionsAvailable;
    }

    public void setInclusionsAvailable(boolean inclusionsAvailable) {
        isInclusionsAvailable = inclusionsAvailable;
    }

    public void setLabelsAndValuesMap(Map<String, String> labelsAndValuesMap) {
        this.labelsAndValuesMap = labelsAndValuesMap;
    }

    public void setPolicyDescriptionAvailable(boolean policyDescriptionAvailable) {
        isPolicyDescriptionAvailable = policyDescriptionAvailable;
    }

    public void setPolicyId(int policyId) {
        PolicyId = policyId;
    }

    public void setPolicyKeyPointId(int policyKeyPointId) {
        PolicyKeyPointId = policyKeyPointId;
    }

    public void setPolicyTypeAvailable(boolean policyTypeAvailable) {
        isPolicyTypeAvailable = policyTypeAvailable;
    }
}
