/*
 * Holds one vehicle type's ID, label, long-term period and two availability flags as a plain
 * mutable holder.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class VehicleTypeInfo {

    private int VehicleTypeID, LongTermPeriod;
    private String Type;
    private boolean isStandaloneODAvailable, isGstVariableForGoodsVehicle;

    /**
     * Starts with VehicleTypeID 1 rather than 0, so an unset instance reports type 1.
     * LongTermPeriod is left at 0, and Type is empty rather than null.
     */
    public VehicleTypeInfo() {
        VehicleTypeID = 1;
        Type = "";
        isStandaloneODAvailable = false;
        isGstVariableForGoodsVehicle = false;
    }

    public int getLongTermPeriod() {
        return LongTermPeriod;
    }

    public String getType() {
        return Type;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public boolean isGstVariableForGoodsVehicle() {
        return isGstVariableForGoodsVehicle;
    }

    public boolean isStandaloneODAvailable() {
        return isStandaloneODAvailable;
    }

    /**
     * Setters store values without checks; any int, including zero or a negative, is accepted.
     */
    public void setGstVariableForGoodsVehicle(boolean gstVariableForGoodsVehicle) {
        isGstVariableForGoodsVehicle = gstVariableForGoodsVehicle;
    }

    public void setLongTermPeriod(int longTermPeriod) {
        LongTermPeriod = longTermPeriod;
    }

    public void setStandaloneODAvailable(boolean standaloneODAvailable) {
        isStandaloneODAvailable = standaloneODAvailable;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }
}
