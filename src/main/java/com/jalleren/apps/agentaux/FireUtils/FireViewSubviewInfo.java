package com.jalleren.apps.agentaux.FireUtils;

import java.io.Serializable;

public class FireViewSubviewInfo implements Serializable {

    private String description;

    private String fieldType;

    /**
     * Exposed through isEditable and setEditable, so the bean property is editable;
     * isSubviewSubtypeAvailable follows the same is/set pattern.
     */
    private boolean isEditable;

    private boolean isSubviewSubtypeAvailable;

    private String queryForSubTypes;

    private String viewCategory;

    private String viewLoadingType;

    private String viewType;

    /**
     * Capitalised, unlike maxLimit beside it, but reached through getMinLimit and setMinLimit, so
     * both appear as ordinary minLimit and maxLimit bean properties.
     */
    private String MinLimit;

    private String maxLimit;

    private String premiumExp;

    /**
     * Kept as a string, so a rate such as "0.5" must be parsed by the caller; nothing here
     * converts or checks it.
     */
    private String premiumRate;

    /**
     * The explicit 0 matches the int default, so an unselected subtype and a never-set one look
     * the same.
     */
    private int selectedViewSubTypeID = 0;

    /**
     * Parent view id, which nothing here checks against any existing view.
     */
    private int viewID;

    private int viewSubtypeID;

    private int viewSubviewID;

    public String getDescription() {
        return description;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getMinLimit() {
        return MinLimit;
    }

    public String getPremiumExp() {
        return premiumExp;
    }

    public String getPremiumRate() {
        return premiumRate;
    }

    public String getQueryForSubTypes() {
        return queryForSubTypes;
    }

    public int getSelectedViewSubTypeID() {
        return selectedViewSubTypeID;
    }

    public String getViewCategory() {
        return viewCategory;
    }

    public int getViewID() {
        return viewID;
    }

    public String getViewLoadingType() {
        return viewLoadingType;
    }

    public int getViewSubtypeID() {
        return viewSubtypeID;
    }

    public int getViewSubviewID() {
        return viewSubviewID;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isSubviewSubtypeAvailable() {
        return isSubviewSubtypeAvailable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    /**
     * Assigns without this. because the parameter name differs from the field only in case.
     */
    public void setMinLimit(String minLimit) {
        MinLimit = minLimit;
    }

    public void setPremiumExp(String premiumExp) {
        this.premiumExp = premiumExp;
    }

    public void setPremiumRate(String premiumRate) {
        this.premiumRate = premiumRate;
    }

    public void setQueryForSubTypes(String queryForSubTypes) {
        this.queryForSubTypes = queryForSubTypes;
    }

    public void setSelectedViewSubTypeID(int selectedViewSubTypeID) {
        this.selectedViewSubTypeID = selectedViewSubTypeID;
    }

    public void setSubviewSubtypeAvailable(boolean subviewSubtypeAvailable) {
        isSubviewSubtypeAvailable = subviewSubtypeAvailable;
    }

    public void setViewCategory(String viewCategory) {
        this.viewCategory = viewCategory;
    }

    public void setViewID(int viewID) {
        this.viewID = viewID;
    }

    public void setViewLoadingType(String viewLoadingType) {
        this.viewLoadingType = viewLoadingType;
    }

    public void setViewSubtypeID(int viewSubtypeID) {
        this.viewSubtypeID = viewSubtypeID;
    }

    public void setViewSubviewID(int viewSubviewID) {
        this.viewSubviewID = viewSubviewID;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
