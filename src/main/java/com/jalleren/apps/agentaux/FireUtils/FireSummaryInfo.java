/*
 * Bundles summary data as four references: three string-to-string maps and one FirePolicyInfo,
 * each reached through a plain getter and setter. Nothing is copied or checked, so every field is
 * null until set, and callers share the same map objects that this holder stores.
 */
package com.jalleren.apps.agentaux.FireUtils;

import java.io.Serializable;
import java.util.Map;

public class FireSummaryInfo implements Serializable {

    /**
     * Returned and replaced by reference, so edits made through the getter change this holder.
     */
    private Map<String, String> addOnInfo;

    private Map<String, String> finalPremiumInfo;

    private FirePolicyInfo firePolicyInfo;

    private Map<String, String> primaryInfo;

    public Map<String, String> getAddOnInfo() {
        return addOnInfo;
    }

    public Map<String, String> getFinalPremiumInfo() {
        return finalPremiumInfo;
    }

    public FirePolicyInfo getFirePolicyInfo() {
        return firePolicyInfo;
    }

    public Map<String, String> getPrimaryInfo() {
        return primaryInfo;
    }

    public void setAddOnInfo(Map<String, String> addOnInfo) {
        this.addOnInfo = addOnInfo;
    }

    public void setFinalPremiumInfo(Map<String, String> finalPremiumInfo) {
        this.finalPremiumInfo = finalPremiumInfo;
    }

    public void setFirePolicyInfo(FirePolicyInfo firePolicyInfo) {
        this.firePolicyInfo = firePolicyInfo;
    }

    public void setPrimaryInfo(Map<String, String> primaryInfo) {
        this.primaryInfo = primaryInfo;
    }
}
