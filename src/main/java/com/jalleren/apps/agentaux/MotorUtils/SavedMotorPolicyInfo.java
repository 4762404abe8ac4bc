/*
 * Represents one saved or listed motor policy: holder contact strings, policy identity, three
 * flags, three insertion-ordered maps of view states, and links to a summary, a policy and a
 * premium calculation. It is a mutable holder that implements CommonSavedPolicyInfo, is
 * Serializable and can be cloned. The clone is shallow, so a copy shares every map and linked
 * object with its source. The constructor pre-fills most strings and the calculation object, so
 * many getters return non-null values right after creation.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import androidx.annotation.NonNull;

import com.jalleren.apps.agentaux.Utils.CommonSavedPolicyInfo;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class SavedMotorPolicyInfo extends Object implements Serializable, Cloneable,
        CommonSavedPolicyInfo {

    /**
     * MotorPolicyTypeID is kept separately from the field of the same name inside
     * motorPremiumCalculationInfo, and no code here keeps the two in sync.
     */
    private int savedMotorPolicyID, MotorPolicyTypeID;
    /**
     * policyName and companyName are not set in the constructor and stay null until set, unlike
     * the other six strings, which start empty.
     */
    private String policyName, policyHolderName, policyHolderMobile, companyName, policyNumber,
            policyHolderEmailID, policyExpiryDate, notApplicableReason;
    private boolean isSavedPolicy, isPolicy, isComparable;
    /**
     * Not created by the constructor, so each map stays null until a setter supplies one;
     * LinkedHashMap keeps the states in insertion order.
     */
    private LinkedHashMap<Integer, String> savedAddOnViewStates, savedViewStates, savedSubViewStates;
    private SummaryInfo summaryInfo;
    private MotorPremiumCalculationInfo motorPremiumCalculationInfo;
    private MotorPolicyInfo motorPolicyInfo;

    public SavedMotorPolicyInfo() {
        policyHolderName = "";
        policyHolderMobile = "";
        policyHolderEmailID = "";
        policyNumber = "";
        policyExpiryDate = "";
        isPolicy = false;
        isSavedPolicy = false;
        // isComparable alone starts true; isPolicy and isSavedPolicy start false.
        isComparable = true;
        notApplicableReason = "";
        // Creating a fresh calculation object here makes getMotorPremiumCalculationInfo non-null
        // after construction. Its own fields still start at their defaults, and its back-link to
        // this object is not set.
        motorPremiumCalculationInfo = new MotorPremiumCalculationInfo();
    }

    /**
     * super.clone() copies field values only. Reassigning a string or flag on the clone leaves the
     * original untouched, but the maps, summaryInfo, motorPolicyInfo and
     * motorPremiumCalculationInfo are shared, so mutating one through the clone shows in the
     * original. It does not throw CloneNotSupportedException here, because the class implements
     * Cloneable.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCompanyName() {
        return companyName;
    }

    public MotorPolicyInfo getMotorPolicyInfo() {
        return motorPolicyInfo;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public MotorPremiumCalculationInfo getMotorPremiumCalculationInfo() {
        return motorPremiumCalculationInfo;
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

    public LinkedHashMap<Integer, String> getSavedAddOnViewStates() {
        return savedAddOnViewStates;
    }

    public int getSavedMotorPolicyID() {
        return savedMotorPolicyID;
    }

    public LinkedHashMap<Integer, String> getSavedSubViewStates() {
        return savedSubViewStates;
    }

    public LinkedHashMap<Integer, String> getSavedViewStates() {
        return savedViewStates;
    }

    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public boolean isComparable() {
        return isComparable;
    }

    public boolean isPolicy() {
        return isPolicy;
    }

    public boolean isSavedPolicy() {
        return isSavedPolicy;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setComparable(boolean comparable) {
        isComparable = comparable;
    }

    public void setMotorPolicyInfo(MotorPolicyInfo motorPolicyInfo) {
        this.motorPolicyInfo = motorPolicyInfo;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    /**
     * Replacing the object drops the one built in the constructor; passing null makes
     * getMotorPremiumCalculationInfo return null.
     */
    public void setMotorPremiumCalculationInfo(MotorPremiumCalculationInfo motorPremiumCalculationInfo) {
        this.motorPremiumCalculationInfo = motorPremiumCalculationInfo;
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

    public void setSavedAddOnViewStates(LinkedHashMap<Integer, String> savedAddOnViewStates) {
        this.savedAddOnViewStates = savedAddOnViewStates;
    }

    public void setSavedMotorPolicyID(int savedMotorPolicyID) {
        this.savedMotorPolicyID = savedMotorPolicyID;
    }

    public void setSavedPolicy(boolean savedPolicy) {
        isSavedPolicy = savedPolicy;
    }

    public void setSavedSubViewStates(LinkedHashMap<Integer, String> savedSubViewStates) {
        this.savedSubViewStates = savedSubViewStates;
    }

    public void setSavedViewStates(LinkedHashMap<Integer, String> savedViewStates) {
        this.savedViewStates = savedViewStates;
    }

    public void setSummaryInfo(SummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;
    }
}
