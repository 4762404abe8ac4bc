/*
 * Describes one sub-view entry: its type, section, view and vehicle IDs, display strings, a query
 * string for its sub-types and two flags. It is a plain mutable holder with no logic. Only
 * AllowedCriteria and isBasedOnDependentView get explicit starting values.
 */
package com.jalleren.apps.agentaux.MotorUtils;

public class SubViewInfo {

    private int SubViewTypeID, MotorPolicyTypeID, SectionID, ViewID, VehicleTypeID;
    /**
     * Description, ViewType and queryForSubTypes start null while AllowedCriteria starts empty, so
     * callers that read the first three before they are set must allow for null.
     */
    private String Description, ViewType, queryForSubTypes, AllowedCriteria;
    private boolean isSubTypeAvailable, isBasedOnDependentView;

    /**
     * isSubTypeAvailable is left at the default false, the same value that isBasedOnDependentView
     * is given explicitly.
     */
    public SubViewInfo() {
        AllowedCriteria = "";
        isBasedOnDependentView = false;
    }

    public String getAllowedCriteria() {
        return AllowedCriteria;
    }

    public String getDescription() {
        return Description;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public String getQueryForSubTypes() {
        return queryForSubTypes;
    }

    public int getSectionID() {
        return SectionID;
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

    public String getViewType() {
        return ViewType;
    }

    public boolean isBasedOnDependentView() {
        return isBasedOnDependentView;
    }

    /**
     * Reports only the stored flag; nothing here checks it against whether queryForSubTypes has
     * been set.
     */
    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public void setAllowedCriteria(String allowedCriteria) {
        AllowedCriteria = allowedCriteria;
    }

    public void setBasedOnDependentView(boolean basedOnDependentView) {
        isBasedOnDependentView = basedOnDependentView;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    public void setQueryForSubTypes(String queryForSubTypes) {
        this.queryForSubTypes = queryForSubTypes;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public void setSubTypeAvailable(boolean subTypeAvailable) {
        isSubTypeAvailable = subTypeAvailable;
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

    public void setViewType(String viewType) {
        ViewType = viewType;
    }
}
