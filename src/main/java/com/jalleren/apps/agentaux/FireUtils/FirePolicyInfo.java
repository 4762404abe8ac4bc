/*
 * Describes one fire insurance policy: its ids, name, icon name and allowed sum-insured range,
 * plus switches for how its premium is worked out and which discounts, add-ons and benefits apply.
 * Every member is a field with a getter and a setter, and nothing is computed, so the values mean
 * only what the filling code puts in. It is Serializable, and FirePremiumCalculationInfo, also
 * Serializable, holds one in a field, so these fields must stay serializable for that object to be
 * written out.
 */
package com.jalleren.apps.agentaux.FireUtils;

import java.io.Serializable;

public class FirePolicyInfo implements Serializable {
    private int FirePolicyID;
    private String PolicyName;
    /**
     * Starts at 0 explicitly; the other int fields also get 0 by default, and the String fields
     * without an initialiser start null.
     */
    private int PolicyTypeID = 0;
    /**
     * Min and max are ints, so a sum insured above 2,147,483,647 cannot be stored, and no setter
     * checks that MinSumInsured is at most MaxSumInsured.
     */
    private int MinSumInsured;
    private int MaxSumInsured;
    private int CompanyGUID;
    private String PolicyImageIconName;
    private boolean isPremiumDiffersOnCompanyBasis = false;
    private boolean isPremiumDiffersOnPolicyBasis = false;
    private boolean isLongTermPolicy = false;
    private boolean isAddonCoverApplicable = false;
    /**
     * Defaults to the table name "RiskTypes" until setPremiumTableName changes it; this class only
     * stores the name and never queries with it.
     */
    private String premiumTableName = "RiskTypes";
    /**
     * Starts as an empty string rather than null, so getReleaseNotes returns non-null unless null
     * is set explicitly.
     */
    private String releaseNotes = "";
    /**
     * The only boolean that starts true; every other switch starts false.
     */
    private boolean isActive = true;
    /**
     * Separate from the field of the same name in FirePremiumCalculationInfo, so setting one does
     * not change the other.
     */
    private boolean isFromComparison = false;
    private boolean isLongtermPolicyBasedOnTerrorismRate = false;
    private boolean isStandardAddOnDiscountAvailable = false;
    private boolean isLongTermDiscountAvailable = false;
    private boolean isCompanyVariantForTerrorism = false;
    private boolean isBenefitsApplicable = false;

    public int getCompanyGUID() {
        return CompanyGUID;
    }

    public int getFirePolicyID() {
        return FirePolicyID;
    }

    public int getMaxSumInsured() {
        return MaxSumInsured;
    }

    public int getMinSumInsured() {
        return MinSumInsured;
    }

    public String getPolicyImageIconName() {
        return PolicyImageIconName;
    }

    public String getPolicyName() {
        return PolicyName;
    }

    public int getPolicyTypeID() {
        return PolicyTypeID;
    }

    public String getPremiumTableName() {
        return premiumTableName;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAddonCoverApplicable() {
        return isAddonCoverApplicable;
    }

    public boolean isBenefitsApplicable() {
        return isBenefitsApplicable;
    }

    public boolean isCompanyVariantForTerrorism() {
        return isCompanyVariantForTerrorism;
    }

    public boolean isFromComparison() {
        return isFromComparison;
    }

    public boolean isLongTermDiscountAvailable() {
        return isLongTermDiscountAvailable;
    }

    public boolean isLongTermPolicy() {
        return isLongTermPolicy;
    }

    public boolean isLongtermPolicyBasedOnTerrorismRate() {
        return isLongtermPolicyBasedOnTerrorismRate;
    }

    public boolean isPremiumDiffersOnCompanyBasis() {
        return isPremiumDiffersOnCompanyBasis;
    }

    public boolean isPremiumDiffersOnPolicyBasis() {
        return isPremiumDiffersOnPolicyBasis;
    }

    public boolean isStandardAddOnDiscountAvailable() {
        return isStandardAddOnDiscountAvailable;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddonCoverApplicable(boolean addonCoverApplicable) {
        isAddonCoverApplicable = addonCoverApplicable;
    }

    public void setBenefitsApplicable(boolean benefitsApplicable) {
        isBenefitsApplicable = benefitsApplicable;
    }

    public void setCompanyGUID(int companyGUID) {
        CompanyGUID = companyGUID;
    }

    public void setCompanyVariantForTerrorism(boolean companyVariantForTerrorism) {
        isCompanyVariantForTerrorism = companyVariantForTerrorism;
    }

    public void setFirePolicyID(int firePolicyID) {
        FirePolicyID = firePolicyID;
    }

    public void setFromComparison(boolean fromComparison) {
        isFromComparison = fromComparison;
    }

    public void setLongTermDiscountAvailable(boolean longTermDiscountAvailable) {
        isLongTermDiscountAvailable = longTermDiscountAvailable;
    }

    /**
     * Unlike the other setters, the parameter has the field's own name, so this. is needed to
     * reach the field instead of the parameter.
     */
    public void setLongTermPolicy(boolean isLongTermPolicy) {
        this.isLongTermPolicy = isLongTermPolicy;
    }

    public void setLongtermPolicyBasedOnTerrorismRate(boolean longtermPolicyBasedOnTerrorismRate) {
        isLongtermPolicyBasedOnTerrorismRate = longtermPolicyBasedOnTerrorismRate;
    }

    public void setMaxSumInsured(int maxSumInsured) {
        MaxSumInsured = maxSumInsured;
    }

    public void setMinSumInsured(int minSumInsured) {
        MinSumInsured = minSumInsured;
    }

    public void setPolicyImageIconName(String policyImageIconName) {
        PolicyImageIconName = policyImageIconName;
    }

    public void setPolicyName(String policyName) {
        PolicyName = policyName;
    }

    public void setPolicyTypeID(int policyTypeID) {
        PolicyTypeID = policyTypeID;
    }

    public void setPremiumDiffersOnCompanyBasis(boolean premiumDiffersOnCompanyBasis) {
        isPremiumDiffersOnCompanyBasis = premiumDiffersOnCompanyBasis;
    }

    public void setPremiumDiffersOnPolicyBasis(boolean premiumDiffersOnPolicyBasis) {
        isPremiumDiffersOnPolicyBasis = premiumDiffersOnPolicyBasis;
    }

    public void setPremiumTableName(String premiumTableName) {
        this.premiumTableName = premiumTableName;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setStandardAddOnDiscountAvailable(boolean standardAddOnDiscountAvailable) {
        isStandardAddOnDiscountAvailable = standardAddOnDiscountAvailable;
    }
}
