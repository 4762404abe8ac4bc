/*
 * Bundles what one entry of a policy comparison needs: the policy info, the saved policy, the
 * insured people and the premium calculation, plus a flag saying whether the entry can be
 * compared. Every accessor stores or returns a reference unchanged. Being Serializable, it can be
 * serialized whole only if those nested types are serializable too.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ComparisonInfo implements Serializable {
    /**
     * Defaults to true, so an entry counts as comparable until setComparable(false) is called.
     */
    private boolean isComparable = true;

    private PolicyInfo objPolicyInfo;
    private SavedPolicyInfo savedPolicyInfo;
    /**
     * References are stored and returned as given, so the list is shared with the caller; all four
     * stay null until set.
     */
    private ArrayList<InsuredPersonInfo> insuredPersonList;
    private PremiumCalculationInfo premiumCalculationInfo;

    // Getter Methods

    public ArrayList<InsuredPersonInfo> getInsuredPersonList() {
        return insuredPersonList;
    }

    public PolicyInfo getObjPolicyInfo() {
        return objPolicyInfo;
    }

    public PremiumCalculationInfo getPremiumCalculationInfo() {
        return premiumCalculationInfo;
    }

    public SavedPolicyInfo getSavedPolicyInfo() {
        return savedPolicyInfo;
    }

    public boolean isComparable() {
        return isComparable;
    }

    // Setter Methods
    public void setComparable(boolean comparable) {
        isComparable = comparable;
    }

    public void setInsuredPersonList(ArrayList<InsuredPersonInfo> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
    }

    public void setObjPolicyInfo(PolicyInfo objPolicyInfo) {
        this.objPolicyInfo = objPolicyInfo;
    }

    public void setPremiumCalculationInfo(PremiumCalculationInfo premiumCalculationInfo) {
        this.premiumCalculationInfo = premiumCalculationInfo;
    }

    public void setSavedPolicyInfo(SavedPolicyInfo savedPolicyInfo) {
        this.savedPolicyInfo = savedPolicyInfo;
    }
}
