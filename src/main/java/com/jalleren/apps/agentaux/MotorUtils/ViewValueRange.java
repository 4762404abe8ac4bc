/*
 * Plain bean holding a minimum and maximum value for one view, keyed by view, vehicle type, policy
 * type, age ID and company ID. The bounds are kept as strings exactly as set, with no parsing and
 * no check that the minimum is below the maximum, so any numeric comparison is left to the caller.
 * Each member reads or writes one field. Unset ints read 0 and unset bounds read null.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class ViewValueRange {
    private int ageID, CompanyGUID, MotorPolicyTypeID, VehicleTypeID, viewID;
    private String maxValue, minValue;

    public int getAgeID() {
        return ageID;
    }

    public int getCompanyGUID() {
        return CompanyGUID;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public int getViewID() {
        return viewID;
    }

    public void setAgeID(int ageID) {
        this.ageID = ageID;
    }

    public void setCompanyGUID(int companyGUID) {
        CompanyGUID = companyGUID;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public void setViewID(int viewID) {
        this.viewID = viewID;
    }
}
