package com.jalleren.apps.agentaux.FireUtils;

import java.io.Serializable;

public class FireViewInfo implements Serializable {

    private String category;

    /**
     * Starts as an empty string rather than null, so a read before any set returns "";
     * maximumPremiumExp behaves the same way.
     */
    private String cappingAmount = "";

    private String defaultValue;

    private String description;

    private String displayName;

    private String fieldType;

    /**
     * Boolean flags use an is-prefixed getter and a setter that drops the is, so bean tools see
     * the properties editable, subTypeAvailable, subviewAvailable and terrorismCoverApplicable.
     */
    private boolean isEditable;

    private boolean isSubTypeAvailable;

    private boolean isSubviewAvailable;

    /**
     * Plain int with no range check, which stays 0 until set.
     */
    private int positionIndex;

    /**
     * Query strings are held as opaque text, and nothing here runs or checks them.
     */
    private String queryForPremiumExp;

    private String queryForSubTypes;

    private String queryForSubviews;

    /**
     * The field name is capitalised, but its accessors are getMaxLimit and setMaxLimit, so the
     * bean property is maxLimit; MinLimit follows the same pattern. Both limits are stored as
     * text, not numbers.
     */
    private String MaxLimit;

    private String MinLimit;

    private String maximumPremiumExp = "";

    /**
     * Held as text with no parsing here; maximumPremiumExp differs only in its empty default.
     */
    private String premiumExp;

    private String sumInsured;

    private String viewCategory;

    private String viewLoadingType;

    private String viewType;

    /**
     * Identifier fields hold 0 until set, and this class does not tell 0 apart from a real
     * identifier.
     */
    private int firePolicyID;

    private int policyTypeID;

    private int sectionGUID;

    private int viewID;

    /**
     * The explicit 0 matches the Java default for int, and selectedSubViewSubTypeID below does the
     * same.
     */
    private int selectedViewSubTypeID = 0;

    private int selectedSubViewSubTypeID = 0;

    /**
     * Defaults to false, the same value as an uninitialised boolean.
     */
    private boolean isTerrorismCoverApplicable = false;

    public String getCappingAmount() {
        return cappingAmount;
    }

    public String getCategory() {
        return category;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public int getFirePolicyID() {
        return firePolicyID;
    }

    public String getMaxLimit() {
        return MaxLimit;
    }

    public String getMaximumPremiumExp() {
        return maximumPremiumExp;
    }

    public String getMinLimit() {
        return MinLimit;
    }

    public int getPolicyTypeID() {
        return policyTypeID;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public String getPremiumExp() {
        return premiumExp;
    }

    public String getQueryForPremiumExp() {
        return queryForPremiumExp;
    }

    public String getQueryForSubTypes() {
        return queryForSubTypes;
    }

    public String getQueryForSubviews() {
        return queryForSubviews;
    }

    public int getSectionGUID() {
        return sectionGUID;
    }

    public int getSelectedSubViewSubTypeID() {
        return selectedSubViewSubTypeID;
    }

    public int getSelectedViewSubTypeID() {
        return selectedViewSubTypeID;
    }

    public String getSumInsured() {
        return sumInsured;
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

    public String getViewType() {
        return viewType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public boolean isSubviewAvailable() {
        return isSubviewAvailable;
    }

    public boolean isTerrorismCoverApplicable() {
        return isTerrorismCoverApplicable;
    }

    /**
     * Accepts null, which replaces the empty-string default so that the getter returns null
     * afterwards.
     */
    public void setCappingAmount(String cappingAmount) {
        this.cappingAmount = cappingAmount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFirePolicyID(int firePolicyID) {
        this.firePolicyID = firePolicyID;
    }

    /**
     * Stores the text as given, with no check against MinLimit.
     */
    public void setMaxLimit(String maxLimit) {
        this.MaxLimit = maxLimit;
    }

    public void setMaximumPremiumExp(String maximumPremiumExp) {
        this.maximumPremiumExp = maximumPremiumExp;
    }

    public void setMinLimit(String minLimit) {
        this.MinLimit = minLimit;
    }

    public void setPolicyTypeID(int policyTypeID) {
        this.policyTypeID = policyTypeID;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public void setPremiumExp(String premiumExp) {
        this.premiumExp = premiumExp;
    }

    public void setQueryForPremiumExp(String queryForPremiumExp) {
        this.queryForPremiumExp = queryForPremiumExp;
    }

    public void setQueryForSubTypes(String queryForSubTypes) {
        this.queryForSubTypes = queryForSubTypes;
    }

    public void setQueryForSubviews(String queryForSubviews) {
        this.queryForSubviews = queryForSubviews;
    }

    public void setSectionGUID(int sectionGUID) {
        this.sectionGUID = sectionGUID;
    }

    /**
     * Independent of selectedViewSubTypeID, so setting one leaves the other unchanged.
     */
    public void setSelectedSubViewSubTypeID(int selectedSubViewSubTypeID) {
        this.selectedSubViewSubTypeID = selectedSubViewSubTypeID;
    }

    public void setSelectedViewSubTypeID(int selectedViewSubTypeID) {
        this.selectedViewSubTypeID = selectedViewSubTypeID;
    }

    public void setSubTypeAvailable(boolean subTypeAvailable) {
        isSubTypeAvailable = subTypeAvailable;
    }

    public void setSubviewAvailable(boolean subviewAvailable) {
        isSubviewAvailable = subviewAvailable;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public void setTerrorismCoverApplicable(boolean terrorismCoverApplicable) {
        isTerrorismCoverApplicable = terrorismCoverApplicable;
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

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
