/*
 * Holds the settings for one on-screen field of a personal accident form as a plain mutable bean.
 * It stores ids tying the field to a policy, section and position, plus display text, field type,
 * limits and a default value. It also keeps several expression or query strings, with flags saying
 * whether subtypes or subviews exist. Every member is a getter or setter over one private field,
 * with no checks, conversion or derived values. A few accessor names differ from the field they
 * touch, as noted below.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

public class PersonalAccidentViewInfo {

    /**
     * All six ints start at 0. The explicit initializer covers only relationshipTypeGUID, and the
     * others get Java's default of 0.
     */
    private int policyID, viewID, sectionGUID, positionIndex, MaxLimitMultiplyFactor, relationshipTypeGUID = 0;
    /**
     * Only maximumPremiumExp gets an initial value, the empty string; every other String here
     * stays null until its setter runs, so callers of these getters must handle null. MaxLimit and
     * MinLimit are kept as text, not numbers.
     */
    private String viewType, description, category, defaultValue, queryForPremiumExp, queryForSubviews, displayName,
            premiumExp, fieldType, queryForSubTypes, msg, MaxLimit, MinLimit, maximumPremiumExp = "", queryForSubTypeDescriptionIDExp, viewLoadingType,
            viewCategory;
    /**
     * The boolean flags all default to false.
     */
    private boolean isSubTypeAvailable, isSubviewAvailable, isPolicyPlanSubtypesAvailable, isEditable,
            IsSumInsuredConstraintApplicable, AvailedAsAFloater;

    public String getCategory() {
        return category;
    }

    /**
     * Constraint text is stored in the field named msg, which setConstraints also writes.
     */
    public String getConstraints() {
        return msg;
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

    public String getMaxLimit() {
        return MaxLimit;
    }

    public int getMaxLimitMultiplyFactor() {
        return MaxLimitMultiplyFactor;
    }

    public String getMaximumPremiumExp() {
        return maximumPremiumExp;
    }

    public String getMinLimit() {
        return MinLimit;
    }

    /**
     * Returns policyID, whose only writer is setPolicyTypeGUID.
     */
    public int getPolicyTypeGUID() {
        return policyID;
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

    /**
     * Reads queryForSubTypeDescriptionIDExp, the field that setQueryForSelectedDescriptionID
     * writes.
     */
    public String getQueryForSelectedDescriptionID() {
        return queryForSubTypeDescriptionIDExp;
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

    /**
     * Reads selectedViewSubTypeID, which is declared at the bottom of the class and starts at 0.
     */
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

    /**
     * Backed by relationshipTypeGUID, which setViewRelationshipID also writes.
     */
    public int getViewRelationshipID() {
        return relationshipTypeGUID;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isAvailedAsAFloater() {
        return AvailedAsAFloater;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isPolicyPlanSubtypesAvailable() {
        return isPolicyPlanSubtypesAvailable;
    }

    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public boolean isSubviewAvailable() {
        return isSubviewAvailable;
    }

    public boolean isSumInsuredConstraintApplicable() {
        return IsSumInsuredConstraintApplicable;
    }

    public void setAvailedAsAFloater(boolean availedAsAFloater) {
        AvailedAsAFloater = availedAsAFloater;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConstraints(String constraints) {
        this.msg = constraints;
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

    /**
     * Stores the limit string unchanged. Nothing here parses it or compares it with MinLimit, and
     * MaxLimitMultiplyFactor is kept separately without being applied.
     */
    public void setMaxLimit(String maxLimit) {
        MaxLimit = maxLimit;
    }

    public void setMaxLimitMultiplyFactor(int maxLimitMultiplyFactor) {
        MaxLimitMultiplyFactor = maxLimitMultiplyFactor;
    }

    public void setMaximumPremiumExp(String maximumPremiumExp) {
        this.maximumPremiumExp = maximumPremiumExp;
    }

    public void setMinLimit(String minLimit) {
        MinLimit = minLimit;
    }

    public void setPolicyPlanSubtypesAvailable(boolean policyPlanSubtypesAvailable) {
        isPolicyPlanSubtypesAvailable = policyPlanSubtypesAvailable;
    }

    public void setPolicyTypeGUID(int policyID) {
        this.policyID = policyID;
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

    public void setQueryForSelectedDescriptionID(String queryForSelectedDescriptionID) {
        this.queryForSubTypeDescriptionIDExp = queryForSelectedDescriptionID;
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

    public void setSelectedViewSubTypeID(int selectedViewSubTypeID) {
        this.selectedViewSubTypeID = selectedViewSubTypeID;
    }

    public void setSubTypeAvailable(boolean subTypeIsAvailable) {
        this.isSubTypeAvailable = subTypeIsAvailable;
    }

    public void setSubviewAvailable(boolean subviewAvailable) {
        this.isSubviewAvailable = subviewAvailable;
    }

    public void setSumInsuredConstraintApplicable(boolean sumInsuredConstraintApplicable) {
        IsSumInsuredConstraintApplicable = sumInsuredConstraintApplicable;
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

    public void setViewRelationshipID(int viewRelationshipID) {
        this.relationshipTypeGUID = viewRelationshipID;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Declared after the methods but still initialized when the object is built, like the other
     * fields; the explicit 0 equals the default.
     */
    private int selectedViewSubTypeID = 0;

}
