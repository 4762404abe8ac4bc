/*
 * Mutable holder for a motor policy type: its id, a company id, a type label and a liability
 * add-on flag, exposed through plain getters and setters.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class MotorPolicyTypeInfo {

    public int getCompanyID() {
        return CompanyID;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public String getType() {
        return Type;
    }

    public boolean isAddOnAvailableForLiability() {
        return isAddOnAvailableForLiability;
    }

    public void setAddOnAvailableForLiability(boolean addOnAvailableForLiability) {
        isAddOnAvailableForLiability = addOnAvailableForLiability;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public void setMotorPolicyTypeID(int MotorPolicyTypeID) {
        this.MotorPolicyTypeID = MotorPolicyTypeID;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Starts at 1 rather than 0, and Type starts as an empty string, so an object that was never
     * set still carries these values.
     */
    private int MotorPolicyTypeID = 1;
    private int CompanyID;
    private String Type= "";
    private boolean isAddOnAvailableForLiability = false;

}
