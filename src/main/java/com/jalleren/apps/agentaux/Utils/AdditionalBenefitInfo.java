/*
 * Mutable record describing one additional benefit type, with its identifiers, text fields, many
 * boolean switches and an integer sort key. It implements Serializable and every field is a
 * primitive or String, so a whole instance can pass through Java serialization. Its nested
 * SortBySerialNo comparator orders lists of these records by the sort key, lowest first. The
 * getters and setters only store and return values, and no method checks one flag against another.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.Comparator;

public class AdditionalBenefitInfo implements Serializable {
    private int AdditionalBenefitTypeGUID;
    /**
     * These Strings start as null until their setters run; no setter trims or validates its
     * argument.
     */
    private String BenefitType, Description, SumInsuredType, Constraints, CoverView;
    /**
     * Every boolean here starts false whether or not the declaration writes "= false", so the
     * explicit initializers change nothing; each getter returns false until its setter is called
     * with true.
     */
    private boolean Additionable,
            isIndividualDiscountApplicable,
            isDependentAvailable,
            isCoverApplicableForYearlyBasis,
            isAgeApplicable,
            IsApplicableForCover = false,
            isSubViewBasedOnPolicyPlan,
            isNonApplicableViewGoneApplied = false,
            IsAgeVariantForCover,
            IsRelationshipCountApplicable = false,
            IsFloaterDiscountApplicable = false,
            IsZoneApplicable,
            AvailedAsFloater,
            isSubViewBasesOnSumInsured,
            isLongTermYearlyBasisDiscountApplicable = false,
            isBasedOnElderAge,
            AddedDeductibleAmount,
            AdditionalBenefitSubTypeAvailable;
    /**
     * sorting is the key SortBySerialNo.compare reads; it starts at 0, so records that never get
     * setSorting rank together with any record set to 0.
     */
    private int PolicyTypeGUID,
            sorting;
    /**
     * Declared apart from the list above but behaving the same: both flags start false.
     */
    private boolean isAddOnSubTypesBasedOnSumInsured = false;
    private boolean isAddonBasedOnThreshold = false;

    public int getAdditionalBenefitTypeGUID() {
        return AdditionalBenefitTypeGUID;
    }

    public String getBenefitType() {
        return BenefitType;
    }

    public String getConstraints() {
        return Constraints;
    }

    public String getCoverView() {
        return CoverView;
    }

    public String getDescription() {
        return Description;
    }

    public int getPolicyTypeGUID() {
        return PolicyTypeGUID;
    }

    public int getSorting() {
        return sorting;
    }

    public String getSumInsuredType() {
        return SumInsuredType;
    }

    public boolean isAddOnSubTypesBasedOnSumInsured() {
        return isAddOnSubTypesBasedOnSumInsured;
    }

    public boolean isAddedDeductibleAmount() {
        return AddedDeductibleAmount;
    }

    public boolean isAdditionable() {
        return Additionable;
    }

    public boolean isAdditionalBenefitSubTypeAvailable() {
        return AdditionalBenefitSubTypeAvailable;
    }

    public boolean isAddonBasedOnThreshold() {
        return isAddonBasedOnThreshold;
    }

    public boolean isAgeApplicable() {
        return isAgeApplicable;
    }

    public boolean isAgeVariantForCover() {
        return IsAgeVariantForCover;
    }

    public boolean isApplicableForCover() {
        return IsApplicableForCover;
    }

    public boolean isAvailedAsFloater() {
        return AvailedAsFloater;
    }

    public boolean isBasedOnElderAge() {
        return isBasedOnElderAge;
    }

    public boolean isCoverApplicableForYearlyBasis() {
        return isCoverApplicableForYearlyBasis;
    }

    public boolean isDependentAvailable() {
        return isDependentAvailable;
    }

    public boolean isFloaterDiscountApplicable() {
        return IsFloaterDiscountApplicable;
    }

    public boolean isIndividualDiscountApplicable() {
        return isIndividualDiscountApplicable;
    }

    public boolean isLongTermYearlyBasisDiscountApplicable() {
        return isLongTermYearlyBasisDiscountApplicable;
    }

    public boolean isNonApplicableViewGoneApplied() {
        return isNonApplicableViewGoneApplied;
    }

    public boolean isRelationshipCountApplicable() {
        return IsRelationshipCountApplicable;
    }

    public boolean isSubViewBasedOnPolicyPlan() {
        return isSubViewBasedOnPolicyPlan;
    }

    /**
     * Reads the field spelled isSubViewBasesOnSumInsured, so this getter and
     * setSubViewBasedOnSumInsured share that one field despite the differing spelling.
     */
    public boolean isSubViewBasedOnSumInsured() {
        return isSubViewBasesOnSumInsured;
    }

    public boolean isZoneApplicable() {
        return IsZoneApplicable;
    }

    public void setAddOnSubTypesBasedOnSumInsured(boolean addOnSubTypesBasedOnSumInsured) {
        isAddOnSubTypesBasedOnSumInsured = addOnSubTypesBasedOnSumInsured;
    }

    public void setAddedDeductibleAmount(boolean addedDeductibleAmount) {
        AddedDeductibleAmount = addedDeductibleAmount;
    }

    public void setAdditionable(boolean additionable) {
        Additionable = additionable;
    }

    public void setAdditionalBenefitSubTypeAvailable(boolean additionalBenefitSubTypeAvailable) {
        AdditionalBenefitSubTypeAvailable = additionalBenefitSubTypeAvailable;
    }

    public void setAdditionalBenefitTypeGUID(int additionalBenefitTypeGUID) {
        AdditionalBenefitTypeGUID = additionalBenefitTypeGUID;
    }

    public void setAddonBasedOnThreshold(boolean addonBasedOnThreshold) {
        isAddonBasedOnThreshold = addonBasedOnThreshold;
    }

    public void setAgeApplicable(boolean ageApplicable) {
        isAgeApplicable = ageApplicable;
    }

    public void setAvailedAsFloater(boolean availedAsFloater) {
        AvailedAsFloater = availedAsFloater;
    }

    public void setBasedOnElderAge(boolean basedOnElderAge) {
        isBasedOnElderAge = basedOnElderAge;
    }

    public void setBenefitType(String benefitType) {
        BenefitType = benefitType;
    }

    public void setConstraints(String constraints) {
        Constraints = constraints;
    }

    public void setCoverApplicableForYearlyBasis(boolean coverApplicableForYearlyBasis) {
        isCoverApplicableForYearlyBasis = coverApplicableForYearlyBasis;
    }

    public void setCoverView(String coverView) {
        CoverView = coverView;
    }

    public void setDependentAvailable(boolean dependentAvailable) {
        isDependentAvailable = dependentAvailable;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFloaterDiscountApplicable(boolean floaterDiscountApplicable) {
        IsFloaterDiscountApplicable = floaterDiscountApplicable;
    }

    public void setIndividualDiscountApplicable(boolean individualDiscountApplicable) {
        isIndividualDiscountApplicable = individualDiscountApplicable;
    }

    /**
     * The setter keeps the Is prefix while the getter is isApplicableForCover, so tools pairing
     * accessors by JavaBeans naming see two different property names here.
     */
    public void setIsApplicableForCover(boolean isApplicableForCover) {
        IsApplicableForCover = isApplicableForCover;
    }

    /**
     * Same naming split: setIsZoneApplicable and isZoneApplicable both use the IsZoneApplicable
     * field.
     */
    public void setIsZoneApplicable(boolean isZoneApplicable) {
        IsZoneApplicable = isZoneApplicable;
    }

    public void setLongTermYearlyBasisDiscountApplicable(boolean longTermYearlyBasisDiscountApplicable) {
        isLongTermYearlyBasisDiscountApplicable = longTermYearlyBasisDiscountApplicable;
    }

    public void setNonApplicableViewGoneApplied(boolean nonApplicableViewGoneApplied) {
        isNonApplicableViewGoneApplied = nonApplicableViewGoneApplied;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        PolicyTypeGUID = policyTypeGUID;
    }

    public void setRelationshipCountApplicable(boolean relationshipCountApplicable) {
        IsRelationshipCountApplicable = relationshipCountApplicable;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public void setSubViewBasedOnPolicyPlan(boolean subViewBasedOnPolicyPlan) {
        isSubViewBasedOnPolicyPlan = subViewBasedOnPolicyPlan;
    }

    public void setSubViewBasedOnSumInsured(boolean subViewBasedOnSumInsured) {
        isSubViewBasesOnSumInsured = subViewBasedOnSumInsured;
    }

    public void setSumInsuredType(String sumInsuredType) {
        SumInsuredType = sumInsuredType;
    }

    /**
     * Lower-case "is" after set, so this setter's name does not mirror isAgeVariantForCover
     * although both use IsAgeVariantForCover.
     */
    public void setisAgeVariantForCover(boolean isAgeVariantForCover) {
        IsAgeVariantForCover = isAgeVariantForCover;
    }

    /**
     * Static nested class, so it can read the private sorting field of any AdditionalBenefitInfo
     * directly; pass an instance as the Comparator to a list sort to order records by sorting.
     */
    public static class SortBySerialNo implements Comparable<AdditionalBenefitInfo>, Comparator<AdditionalBenefitInfo> {
        @Override
        public int compare(AdditionalBenefitInfo addBenefit, AdditionalBenefitInfo t1) {
            int serialNo1 = addBenefit.sorting;
            int serialNo2 = t1.sorting;
            // Integer.compare gives negative, zero or positive without subtracting, so extreme
            // keys cannot overflow; sorting 3 against 7 gives a negative result and 3 comes first,
            // and equal keys give 0, which a stable sort such as List.sort leaves in input order.
            // A null argument throws NullPointerException on the field read.
            return Integer.compare(serialNo1, serialNo2);
        }

        /**
         * Returns 0 for every argument, so anything ordering through this method treats all
         * records as equal; the real ordering lives only in compare.
         */
        @Override
        public int compareTo(AdditionalBenefitInfo additionalCover) {
            //Not using sorting according to compareTo method
            return 0;
        }
    }
}
