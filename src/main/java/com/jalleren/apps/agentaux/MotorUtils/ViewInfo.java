/*
 * Holds the settings of one view entry as a plain serializable bean: IDs linking it to a section,
 * virtual section, vehicle type and policy type, display text and type strings, a position, flags
 * for mandatory, editable, sub views, sub types and value ranges, and premium expression and query
 * strings. Every member outside the nested comparator reads or writes one private field, with no
 * validation or derived values. SortByPositionNo orders a list of these entries by ascending
 * position, the one field any code here reads besides the accessors.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Comparator;

public class ViewInfo implements Serializable {

    /**
     * Comparator that orders ViewInfo objects by ascending position, for use with sorts such as
     * List.sort. Only compare gives an ordering, since compareTo returns 0 for any argument.
     */
    public static class SortByPositionNo implements Comparable<ViewInfo>, Comparator<ViewInfo> {

        @Override
        public int compareTo(@NonNull ViewInfo o) {
            return 0;
        }

        @Override
        public int compare(ViewInfo o1, ViewInfo o2) {
            // Integer.compare avoids the overflow a subtraction could hit. For positions 5 and 2
            // it returns a positive result, so the entry at position 2 sorts first. Both arguments
            // must be non-null, because getPosition is called on each.
            return Integer.compare(o1.getPosition(), o2.getPosition());
        }
    }

    /**
     * Only position gets an explicit start value, but every int here starts at 0 either way, so an
     * ID that was never set reads the same as an ID of 0.
     */
    private int viewSubTypeID,virtualSectionID, selectedViewSubTypeID, SectionID, ViewID, VehicleTypeID, MotorPolicyTypeID,position=0;
    /**
     * Description, DefaultValue, AllowedCriteria and the maximum and minimum premium expressions
     * start as empty strings. The other strings stay null until set, so callers reading those must
     * handle null.
     */
    private String premiumExp, SummaryDisplayName, Category, Description = "", FieldType, DefaultValue = "", QueryForSubTypes, QueryForPremiumExp,
            QueryForAddOnValueRange, ViewType, AllowedCriteria="", maximumPremiumExp="",minimumPremiumExp="";
    private boolean isSubViewAvailable, isMandatory, isEditable, isSubTypeAvailable, isSeperateLongTermPremiumAviailable, isAddOnViewValueRangeAvailable;
    /**
     * Set to false explicitly, which is the value a boolean field gets by default. The flags on
     * the line above also start false.
     */
    private boolean isBasedOnDependentView = false;

    public String getAllowedCriteria() {
        return AllowedCriteria;
    }

    public String getCategory() {
        return Category;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getDescription() {
        return Description;
    }

    public String getFieldType() {
        return FieldType;
    }

    public String getMaximumPremiumExp() {
        return maximumPremiumExp;
    }

    public String getMinimumPremiumExp() {
        return minimumPremiumExp;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }



    public String getPremiumExp() {
        return premiumExp;
    }

    public String getQueryForAddOnValueRange() {
        return QueryForAddOnValueRange;
    }

    public String getQueryForPremiumExp() {
        return QueryForPremiumExp;
    }

    public String getQueryForSubTypes() {
        return QueryForSubTypes;
    }

    /**
     * Position defaults to 0, so entries that were never given one sort ahead of any entry with a
     * positive position.
     */
    public int getPosition() {
        return position;
    }

    public int getVirtualSectionID() {
        return virtualSectionID;
    }

    public int getSectionID() {
        return SectionID;
    }

    public int getSelectedViewSubTypeID() {
        return selectedViewSubTypeID;
    }

    /**
     * Reads viewSubTypeID. This getter and setSubTypeID are the only access to that field, which
     * is kept separately from selectedViewSubTypeID.
     */
    public int getSubTypeID() {
        return viewSubTypeID;
    }

    public String getSummaryDisplayName() {
        return SummaryDisplayName;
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

    public boolean isAddOnViewValueRangeAvailable() {
        return isAddOnViewValueRangeAvailable;
    }

    public boolean isBasedOnDependentView() {
        return isBasedOnDependentView;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isSeperateLongTermPremiumAviailable() {
        return isSeperateLongTermPremiumAviailable;
    }

    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public boolean isSubViewAvailable() {
        return isSubViewAvailable;
    }

    public void setAddOnViewValueRangeAvailable(boolean addOnViewValueRangeAvailable) {
        isAddOnViewValueRangeAvailable = addOnViewValueRangeAvailable;
    }

    public void setAllowedCriteria(String allowedCriteria) {
        AllowedCriteria = allowedCriteria;
    }

    public void setBasedOnDependentView(boolean basedOnDependentView) {
        isBasedOnDependentView = basedOnDependentView;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFieldType(String fieldType) {
        FieldType = fieldType;
    }

    public void setIsSeperateLongTermPremiumAviailable(boolean isSeperateLongTermPremiumAviailable) {
        this.isSeperateLongTermPremiumAviailable = isSeperateLongTermPremiumAviailable;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setMaximumPremiumExp(String maximumPremiumExp) {
        this.maximumPremiumExp = maximumPremiumExp;
    }

    public void setMinimumPremiumExp(String minimumPremiumExp) {
        this.minimumPremiumExp = minimumPremiumExp;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    /**
     * SortByPositionNo reads this value, so changing it after a sort leaves the list out of order
     * until it is sorted again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setPremiumExp(String premiumExp) {
        this.premiumExp = premiumExp;
    }

    public void setQueryForAddOnValueRange(String queryForAddOnValueRange) {
        QueryForAddOnValueRange = queryForAddOnValueRange;
    }

    public void setQueryForPremiumExp(String queryForPremiumExp) {
        QueryForPremiumExp = queryForPremiumExp;
    }

    public void setQueryForSubTypes(String queryForSubTypes) {
        QueryForSubTypes = queryForSubTypes;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public void setSelectedViewSubTypeID(int selectedViewSubTypeID) {
        this.selectedViewSubTypeID = selectedViewSubTypeID;
    }

    public void setSubTypeAvailable(boolean subTypeAvailable) {
        isSubTypeAvailable = subTypeAvailable;
    }

    public void setSubTypeID(int viewSubTypeID) {
        this.viewSubTypeID = viewSubTypeID;
    }

    public void setSubViewAvailable(boolean subViewAvailable) {
        isSubViewAvailable = subViewAvailable;
    }

    public void setSummaryDisplayName(String summaryDisplayName) {
        SummaryDisplayName = summaryDisplayName;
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

    public void setVirtualSectionID(int virtualSectionID) {
        this.virtualSectionID = virtualSectionID;
    }
}
