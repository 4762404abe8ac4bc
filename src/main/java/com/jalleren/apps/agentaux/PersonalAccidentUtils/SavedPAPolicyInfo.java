/*
 * Carries one saved personal accident quote or policy. It holds its saved id, the linked policy
 * details object, policy and company names, holder contact fields, policy number, expiry date, the
 * insured members list and a flag for whether it is a policy. The overridden getters serve the
 * shared saved-policy interface, while the personal-accident parts have their own accessors; each
 * member only reads or writes a field.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import com.jalleren.apps.agentaux.Utils.CommonSavedPolicyInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedPAPolicyInfo implements Serializable,Cloneable, CommonSavedPolicyInfo {

    private int savedPAPolicyID, pAPolicyID;
    private PersonalAccidentPolicyInfo pAPolicyInfo;
    /**
     * Holder mobile, email, policy number and expiry date start as empty strings, while policyName
     * and companyName start as null.
     */
    private String policyName, companyName, policyHolderMobile = "", policyHolderEmailID = "", policyNumber = "", policyExpiryDate = "";
    private boolean isPolicy = false;

    /**
     * Holds the very list passed to setSavedPAInsuredPersonInfo, and the getter returns that same
     * reference, so a change made through either side shows in both. It is null until set.
     */
    private ArrayList<PersonalAccidentInsuredMemberInfo>  pAInsuredPersonInfo;
    private String policyHolderName = "";

    @Override
    public String getCompanyName() {
        return companyName;
    }

    public PersonalAccidentPolicyInfo getPAPolicyInfo() {
        return pAPolicyInfo;
    }

    @Override
    public String getPolicyExpiryDate() {
        return policyExpiryDate;
    }

    public String getPolicyHolderEmailID() {
        return policyHolderEmailID;
    }

    @Override
    public String getPolicyHolderMobile() {
        return policyHolderMobile;
    }

    @Override
    public String getPolicyHolderName() {
        return policyHolderName;
    }

    @Override
    public String getPolicyName() {
        return policyName;
    }

    @Override
    public String getPolicyNumber() {
        return policyNumber;
    }

    public ArrayList<PersonalAccidentInsuredMemberInfo> getSavedPAInsuredPersonInfo() {
        return pAInsuredPersonInfo;
    }

    public int getSavedPAPolicyID() {
        return savedPAPolicyID;
    }

    /**
     * Stays false unless setPolicy(true) is called.
     */
    @Override
    public boolean isPolicy() {
        return isPolicy;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPAPolicyID(int pAPolicyID) {
        this.pAPolicyID = pAPolicyID;
    }

    public void setPAPolicyInfo(PersonalAccidentPolicyInfo pAPolicyInfo) {
        this.pAPolicyInfo = pAPolicyInfo;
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

    public void setSavedPAInsuredPersonInfo(ArrayList<PersonalAccidentInsuredMemberInfo> savedPAInsuredPersonInfo) {
        this.pAInsuredPersonInfo = savedPAInsuredPersonInfo;
    }

    public void setSavedPAPolicyID(int savedPAPolicyID) {
        this.savedPAPolicyID = savedPAPolicyID;
    }
}
