/*
 * Mutable, Serializable holder for a motor policy's listing data: ids for the policy, the company
 * and the vehicle type, a name, an icon name, a short note and three flags. All members are plain
 * getters and setters over the fields declared at the end.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import java.io.Serializable;

public class MotorPolicyInfo implements Serializable {

    public int getCompanyGUID() {
        return CompanyGUID;
    }

    public int getMotorPolicyID() {
        return MotorPolicyID;
    }

    public String getPolicyImageIconName() {
        return PolicyImageIconName;
    }

    public String getPolicyName() {
        return PolicyName;
    }

    /**
     * Returns an empty string rather than null unless a caller has stored null.
     */
    public String getShortNoteMessages() {
        return shortNoteMessages;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public boolean isAddOnAvailable() {
        return isAddOnAvailable;
    }

    public boolean isFromComparison() {
        return isFromComparison;
    }

    public boolean isNoClaimAppliedToAddOn() {
        return isNoClaimAppliedToAddOn;
    }

    public void setAddOnAvailable(boolean addOnAvailable) {
        isAddOnAvailable = addOnAvailable;
    }

    public void setCompanyGUID(int CompanyGUID) {
        this.CompanyGUID = CompanyGUID;
    }

    public void setFromComparison(boolean fromComparison) {
        isFromComparison = fromComparison;
    }

    public void setMotorPolicyID(int MotorPolicyID) {
        this.MotorPolicyID = MotorPolicyID;
    }

    public void setNoClaimAppliedToAddOn(boolean noClaimAppliedToAddOn) {
        isNoClaimAppliedToAddOn = noClaimAppliedToAddOn;
    }

    public void setPolicyImageIconName(String PolicyImageIconName) {
        this.PolicyImageIconName = PolicyImageIconName;
    }

    public void setPolicyName(String PolicyName) {
        this.PolicyName = PolicyName;
    }

    public void setShortNoteMessages(String shortNoteMessages) {
        this.shortNoteMessages = shortNoteMessages;
    }

    public void setVehicleTypeID(int VehicleTypeID) {
        this.VehicleTypeID = VehicleTypeID;
    }

    /**
     * Numeric ids start at 0, and the name strings start at null until set.
     */
    private int CompanyGUID;
    private int MotorPolicyID;
    private String PolicyImageIconName;
    private String PolicyName;
    private int VehicleTypeID;
    /**
     * The three flags start false.
     */
    private boolean isAddOnAvailable = false;
    private String shortNoteMessages = "";
    private boolean isFromComparison = false;
    private boolean isNoClaimAppliedToAddOn = false;
}
