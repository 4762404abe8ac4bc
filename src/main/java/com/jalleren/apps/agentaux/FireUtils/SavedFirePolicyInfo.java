package com.jalleren.apps.agentaux.FireUtils;

import com.jalleren.apps.agentaux.Utils.CommonSavedPolicyInfo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Cloneable lets Object.clone make a field-by-field copy, which would share the maps and nested
 * info objects with the source instead of duplicating them.
 */
public class SavedFirePolicyInfo implements Serializable, Cloneable,CommonSavedPolicyInfo {

    private String companyName;

    private int firePolicyID;

    private FirePolicyInfo firePolicyInfo;

    private String policyName;

    private int savedFirePolicyID;

    private FirePremiumCalculationInfo firePremiumCalculationInfo;

    /**
     * Holder and policy text fields start as empty strings, so their getters return "" rather than
     * null until a value is set; the expiry date is kept as text and not parsed.
     */
    private String policyHolderName = "";

    private String policyHolderMobile = "";

    private String policyHolderEmailID = "";

    private String policyNumber = "";

    private String policyExpiryDate = "";

    /**
     * Starts false while isComparable starts true, so a fresh instance counts as comparable and
     * not as a policy.
     */
    private boolean isPolicy = false;

    private boolean isComparable = true;

    /**
     * Starts empty, and nothing here ties it to isComparable, so setting one does not change the
     * other.
     */
    private String notApplicableReason = "";

    /**
     * LinkedHashMap keeps insertion order, so iteration returns saved states in the order they
     * were put; the four state maps are independent and start null.
     */
    private LinkedHashMap<Integer, String> savedAddOnSubViewStates;

    private LinkedHashMap<Integer, String> savedAddOnViewStates;

    private LinkedHashMap<Integer, String> savedSubViewStates;

    private LinkedHashMap<Integer, String> savedViewStates;

    /**
     * Creating the calculation object here means getFirePremiumCalculationInfo returns non-null on
     * a new instance; only setFirePremiumCalculationInfo(null) can make it null.
     */
    public SavedFirePolicyInfo() {
        firePremiumCalculationInfo = new FirePremiumCalculationInfo();
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getFirePolicyID() {
        return firePolicyID;
    }

    public FirePolicyInfo getFirePolicyInfo() {
        return firePolicyInfo;
    }

    public FirePremiumCalculationInfo getFirePremiumCalculationInfo() {
        return firePremiumCalculationInfo;
    }

    public String getNotApplicableReason() {
        return notApplicableReason;
    }

    public String getPolicyExpiryDate() {
        return policyExpiryDate;
    }

    public String getPolicyHolderEmailID() {
        return policyHolderEmailID;
    }

    public String getPolicyHolderMobile() {
        return policyHolderMobile;
    }

    public String getPolicyHolderName() {
        return policyHolderName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this saved policy.
     */
    public LinkedHashMap<Integer, String> getSavedAddOnSubViewStates() {
        return savedAddOnSubViewStates;
    }

    public LinkedHashMap<Integer, String> getSavedAddOnViewStates() {
        return savedAddOnViewStates;
    }

    public int getSavedFirePolicyID() {
        return savedFirePolicyID;
    }

    public LinkedHashMap<Integer, String> getSavedSubViewStates() {
        return savedSubViewStates;
    }

    public LinkedHashMap<Integer, String> getSavedViewStates() {
        return savedViewStates;
    }

    public boolean isComparable() {
        return isComparable;
    }

    public boolean isPolicy() {
        return isPolicy;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setComparable(boolean comparable) {
        isComparable = comparable;
    }

    public void setFirePolicyID(int firePolicyID) {
        this.firePolicyID = firePolicyID;
    }

    public void setFirePolicyInfo(FirePolicyInfo firePolicyInfo) {
        this.firePolicyInfo = firePolicyInfo;
    }

    public void setFirePremiumCalculationInfo(FirePremiumCalculationInfo firePremiumCalculationInfo) {
        this.firePremiumCalculationInfo = firePremiumCalculationInfo;
    }

    public void setNotApplicableReason(String notApplicableReason) {
        this.notApplicableReason = notApplicableReason;
    }

    public void setPolicy(boolean policy) {
        isPolicy = policy;
    }

    public void setPolicyExpiryDate(String policyExpiryDate) {
        this.policyExpiryDate = policyExpiryDate;
    }

    public void setPolicyHolderEmailID(String policyHolderEmailID) {
        this.policyHolderEmailID = policyHolderEmailID;
    }

    public void setPolicyHolderMobile(String policyHolderMobile) {
        this.policyHolderMobile = policyHolderMobile;
    }

    public void setPolicyHolderName(String policyHolderName) {
        this.policyHolderName = policyHolderName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map show up here.
     */
    public void setSavedAddOnSubViewStates(LinkedHashMap<Integer, String> savedAddOnSubViewStates) {
        this.savedAddOnSubViewStates = savedAddOnSubViewStates;
    }

    public void setSavedAddOnViewStates(LinkedHashMap<Integer, String> savedAddOnViewStates) {
        this.savedAddOnViewStates = savedAddOnViewStates;
    }

    public void setSavedFirePolicyID(int savedFirePolicyID) {
        this.savedFirePolicyID = savedFirePolicyID;
    }

    public void setSavedSubViewStates(LinkedHashMap<Integer, String> savedSubViewStates) {
        this.savedSubViewStates = savedSubViewStates;
    }

    public void setSavedViewStates(LinkedHashMap<Integer, String> savedViewStates) {
        this.savedViewStates = savedViewStates;
    }
}
