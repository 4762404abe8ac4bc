/*
 * Plain bean for one sub type of a view: a description plus five int IDs tying it to a view,
 * vehicle type, policy type, sub view type and its own sub type. Each member only reads or writes
 * one private field. Unset IDs read as 0 and an unset description as null. Unlike ViewInfo, it
 * does not implement Serializable.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class ViewSubTypeInfo {

    private String Description;
    private int MotorPolicyTypeID, SubViewTypeID, VehicleTypeID, ViewID, ViewSubTypeID;

    public String getDescription() {
        return Description;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public int getSubViewTypeID() {
        return SubViewTypeID;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public int getViewID() {
        return ViewID;
    }

    public int getViewSubTypeID() {
        return ViewSubTypeID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    public void setSubViewTypeID(int subViewTypeID) {
        SubViewTypeID = subViewTypeID;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public void setViewID(int viewID) {
        ViewID = viewID;
    }

    public void setViewSubTypeID(int viewSubTypeID) {
        ViewSubTypeID = viewSubTypeID;
    }
}
