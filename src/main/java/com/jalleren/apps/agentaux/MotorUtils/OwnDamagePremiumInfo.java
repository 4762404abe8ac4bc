/*
 * Holds one record linking a policy type and a vehicle type to two query strings, one for a
 * premium percentage and one for an additional premium, plus its own ID. It is a plain
 * getter/setter holder and is not Serializable.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class OwnDamagePremiumInfo {

    private int motorPolicyTypeID, vehicleTypeID, ownDamagePremiumQuerieID;
    private String queryForPremiumPercentage, queryForAdditionalPremium;

    /**
     * Starts both query strings as empty rather than null, so callers can call string methods on
     * them before they are set; the three IDs start at 0.
     */
    public OwnDamagePremiumInfo() {
        queryForPremiumPercentage = "";
        queryForAdditionalPremium = "";
    }

    public int getMotorPolicyTypeID() {
        return motorPolicyTypeID;
    }

    public int getOwnDamagePremiumQuerieID() {
        return ownDamagePremiumQuerieID;
    }

    public String getQueryForAdditionalPremium() {
        return queryForAdditionalPremium;
    }

    public String getQueryForPremiumPercentage() {
        return queryForPremiumPercentage;
    }

    public int getVehicleTypeID() {
        return vehicleTypeID;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        this.motorPolicyTypeID = motorPolicyTypeID;
    }

    public void setOwnDamagePremiumQuerieID(int ownDamagePremiumQuerieID) {
        this.ownDamagePremiumQuerieID = ownDamagePremiumQuerieID;
    }

    public void setQueryForAdditionalPremium(String queryForAdditionalPremium) {
        this.queryForAdditionalPremium = queryForAdditionalPremium;
    }

    public void setQueryForPremiumPercentage(String queryForPremiumPercentage) {
        this.queryForPremiumPercentage = queryForPremiumPercentage;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        this.vehicleTypeID = vehicleTypeID;
    }
}
