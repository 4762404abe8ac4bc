/*
 * Groups seven string-to-string maps, one per premium section, in a serializable holder with no
 * logic. All maps start null. Setters keep the passed map by reference and getters return it
 * directly, so changes made through either side are shared. Serialization succeeds only if each
 * stored map implementation is serializable.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import java.io.Serializable;
import java.util.Map;

public class SummaryInfo implements Serializable {

    /**
     * Declared as the Map interface, so the implementation that is set decides the ordering: a
     * LinkedHashMap keeps row order, a HashMap does not.
     */
    private Map<String, String> primaryInfo, thirdPartyInfo, ownDamageInfo, addOnInfo,
            finalPremiumInfo, ownDamageBasicInfo, thirdPartyBasicInfo;

    public SummaryInfo() {
    }

    public Map<String, String> getAddOnInfo() {
        return addOnInfo;
    }

    public Map<String, String> getFinalPremiumInfo() {
        return finalPremiumInfo;
    }

    public Map<String, String> getOwnDamageBasicInfo() {
        return ownDamageBasicInfo;
    }

    public Map<String, String> getOwnDamageInfo() {
        return ownDamageInfo;
    }

    public Map<String, String> getPrimaryInfo() {
        return primaryInfo;
    }

    public Map<String, String> getThirdPartyBasicInfo() {
        return thirdPartyBasicInfo;
    }

    public Map<String, String> getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public void setAddOnInfo(Map<String, String> addOnInfo) {
        this.addOnInfo = addOnInfo;
    }

    public void setFinalPremiumInfo(Map<String, String> finalPremiumInfo) {
        this.finalPremiumInfo = finalPremiumInfo;
    }

    public void setOwnDamageBasicInfo(Map<String, String> ownDamageBasicInfo) {
        this.ownDamageBasicInfo = ownDamageBasicInfo;
    }

    public void setOwnDamageInfo(Map<String, String> ownDamageInfo) {
        this.ownDamageInfo = ownDamageInfo;
    }

    public void setPrimaryInfo(Map<String, String> primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    public void setThirdPartyBasicInfo(Map<String, String> thirdPartyBasicInfo) {
        this.thirdPartyBasicInfo = thirdPartyBasicInfo;
    }

    public void setThirdPartyInfo(Map<String, String> thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }
}
