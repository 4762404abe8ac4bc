/*
 * Holds one policy subtype as a plain mutable bean of three int ids and three strings, each with a
 * getter and setter that store and return values unchanged. The companyGUID and policyTypeGUID
 * fields have the same names and int type as those in PolicyInfo.
 */
package com.jalleren.apps.agentaux.Utils;

public class PolicySubTypeInfo {
    private int companyGUID;
    /**
     * Strings start null and ints start 0; no getter substitutes a default, so callers must handle
     * null names and descriptions.
     */
    private String Description;
    private String policySubTypeName;
    private int policySubtypeID;
    private int policyTypeGUID;
    private String policyPlanName;

    public int getCompanyGUID() {
        return companyGUID;
    }

    public String getDescription() {
        return Description;
    }

    public String getPolicyPlanName() {
        return policyPlanName;
    }

    public String getPolicySubTypeName() {
        return policySubTypeName;
    }

    public int getPolicySubtypeID() {
        return policySubtypeID;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public void setCompanyGUID(int companyGUID) {
        this.companyGUID = companyGUID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPolicyPlanName(String policyPlanName) {
        this.policyPlanName = policyPlanName;
    }

    public void setPolicySubTypeName(String policySubTypeName) {
        this.policySubTypeName = policySubTypeName;
    }

    public void setPolicySubtypeID(int policySubtypeID) {
        this.policySubtypeID = policySubtypeID;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }
}
