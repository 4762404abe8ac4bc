/*
 * Carries the configuration of one policy type as a serializable bean: ids, name and icon strings,
 * member count limits, premium settings and many applicability flags, each exposed through a
 * getter and a setter. Most accessors return the stored field as is, while three string getters
 * normalize their values: the relationship-member limit and the short note turn null or empty into
 * an empty string, and the premium rate currency is passed through
 * AgentAuxUtils.CurrencyFormatString on every read. No accessor checks or relates one field to
 * another, so consistency between fields such as MinNoOfPersons and MaxNoOfPersons is left to
 * callers.
 */
package com.jalleren.apps.agentaux.Utils;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization can write each one without
 * extra code.
 */
public class PolicyInfo implements Serializable {
    /**
     * Booleans without an initializer start false, ints start 0 and Strings start null; only
     * CreatedDate begins as an empty string.
     */
    private boolean isNonApplicableViewGoneApplied;
    private int MaxNoOfPersons;
    /**
     * Explicitly set to false, which is the same as the default, so a new object reports neither
     * the yearly-basis discount nor the yearly-basis cover.
     */
    private boolean DiscountApplicableForYearlyBasis = false;
    private boolean CoverAvailableForYearlyBasis = false;
    /**
     * Starts as an empty string rather than null, so getCreatedDate returns "" until a date is
     * set, unless setCreatedDate is later passed null.
     */
    private String CreatedDate = "";
    private int PolicyTypeGUID;
    private int CompanyGUID;
    private String PremiumType;
    private String PolicyImageIconName;
    private int MinNoOfPersons;
    private String PolicyName;
    private boolean CoverAvailable;
    private boolean AdditionalMemberPremiumApplicable;
    private boolean DiscountApplicable;
    private boolean ThresholdApplicable;
    private boolean ZoneApplicable;
    private boolean LoadingAvailable;
    private boolean LongTermBasedOnAge;
    private boolean PolicyPeriodAvailble;
    private boolean ColumnWisePremiumApplicable;
    private String ThersholdDescription;
    private boolean AdditionalPropertiesAvaialble;
    private boolean PolicySubtypeAvailable;
    private boolean PolicyDefinitionAvailable;
    private boolean isPolicyPlanAvailable;
    private boolean isNonGroupingAvailable;
    private boolean isInsuredMemberAgeLessThanProposerAge;
    /**
     * Defaults to 0 when unset; nothing here checks it against any known subtype.
     */
    private int defaultPolicySubtypeID;
    private boolean isThresholdBasedOnPolicySubtypeID;
    private boolean isPremiumErrorMessageApplicable;
    private boolean isPlanBasedRelationShipApplicable;
    /**
     * Read through getMaximumRelationshipMember, which never returns null; the setter still stores
     * null as given.
     */
    private String maximumRelationshipMember;
    private String shortNoteMessage;
    private int policyCategoryTypeID;
    private boolean isChildrenPositionApplicable;
    private String sumInsuredHint;
    private boolean isInsuredMemberSIBasedOnProposerSI;
    /**
     * Plain int codes with no range check; any value set here, including 0 or a negative number,
     * is returned by its getter unchanged.
     */
    private int premiumCalculationType;
    private int premiumRateTableID;
    private int policyPeriodType;
    /**
     * Stored raw; getPremiumRateCurrency formats it on every read rather than at set time, so the
     * field keeps the caller's original string.
     */
    private String premiumRateCurrency;

    public int getCompanyGUID() {
        return CompanyGUID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getDefaultPolicySubtypeID() {
        return defaultPolicySubtypeID;
    }

    /**
     * Named getIs/setIsChildrenPositionApplicable, unlike the isX style of the other flags, so
     * callers must use these exact names.
     */
    public boolean getIsChildrenPositionApplicable() {
        return isChildrenPositionApplicable;
    }

    public int getMaxNoOfPersons() {
        return MaxNoOfPersons;
    }

    /**
     * Returns the stored value only when it is non-null and non-empty; both null and "" give "",
     * so callers can use string methods on the result without a null check. Example: after
     * setMaximumRelationshipMember(null) this returns "".
     */
    public String getMaximumRelationshipMember() {
        if (maximumRelationshipMember != null && !maximumRelationshipMember.isEmpty())
            return maximumRelationshipMember;
        else return "";
    }

    public int getMinNoOfPersons() {
        return MinNoOfPersons;
    }

    public int getPolicyCategoryTypeID() {
        return policyCategoryTypeID;
    }

    public String getPolicyImageIconName() {
        return PolicyImageIconName;
    }

    public String getPolicyName() {
        return PolicyName;
    }

    public int getPolicyTypeGUID() {
        return PolicyTypeGUID;
    }

    public int getPremiumCalculationType() {
        return premiumCalculationType;
    }

    public String getPremiumRateCurrency() {
        // equalsIgnoreCase("") holds only for the empty string, so this test is true exactly when
        // the field is non-null and non-empty; for example "USD" is passed on as is.
        if (premiumRateCurrency != null && !premiumRateCurrency.equalsIgnoreCase("")) {
            return AgentAuxUtils.CurrencyFormatString(this.premiumRateCurrency);
        } else {
            // Null and empty both reach this branch, and CurrencyFormatString is still called with
            // "" rather than the method returning early, so its handling of an empty currency
            // applies here too.
            return AgentAuxUtils.CurrencyFormatString("");
        }
    }

    public int getPremiumRateTableID() {
        return premiumRateTableID;
    }

    public String getPremiumType() {
        return PremiumType;
    }

    /**
     * Same normalization as getMaximumRelationshipMember: null or empty gives "", and any other
     * text is returned unchanged.
     */
    public String getShortNoteMessage() {
        if (shortNoteMessage != null && !shortNoteMessage.isEmpty())
            return shortNoteMessage;
        else return "";
    }

    /**
     * Unlike the two normalized getters, this and the other String getters can return null when
     * nothing was set.
     */
    public String getSumInsuredHint() {
        return sumInsuredHint;
    }

    public String getThersholdDescription() {
        return ThersholdDescription;
    }

    public boolean isAdditionalMemberPremiumApplicable() {
        return AdditionalMemberPremiumApplicable;
    }

    public boolean isAdditionalPropertiesAvaialble() {
        return AdditionalPropertiesAvaialble;
    }

    public boolean isColumnWisePremiumApplicable() {
        return ColumnWisePremiumApplicable;
    }

    public boolean isCoverAvailable() {
        return CoverAvailable;
    }

    public boolean isCoverAvailableForYearlyBasis() {
        return CoverAvailableForYearlyBasis;
    }

    public boolean isDiscountApplicable() {
        return DiscountApplicable;
    }

    public boolean isDiscountApplicableForYearlyBasis() {
        return DiscountApplicableForYearlyBasis;
    }

    public boolean isInsuredMemberAgeLessThanProposerAge() {
        return isInsuredMemberAgeLessThanProposerAge;
    }

    public boolean isInsuredMemberSIBasedOnProposerSI() {
        return isInsuredMemberSIBasedOnProposerSI;
    }

    public boolean isLoadingAvailable() {
        return LoadingAvailable;
    }

    public boolean isLongTermBasedOnAge() {
        return LongTermBasedOnAge;
    }

    public boolean isNonApplicableViewGoneApplied() {
        return isNonApplicableViewGoneApplied;
    }

    public boolean isNonGroupingAvailable() {
        return isNonGroupingAvailable;
    }

    public boolean isPlanBasedRelationShipApplicable() {
        return isPlanBasedRelationShipApplicable;
    }

    public boolean isPolicyDefinitionAvailable() {
        return PolicyDefinitionAvailable;
    }

    public boolean isPolicyPeriodAvailble() {
        return PolicyPeriodAvailble;
    }

    public boolean isPolicyPlanAvailable() {
        return isPolicyPlanAvailable;
    }

    public boolean isPolicySubtypeAvailable() {
        return PolicySubtypeAvailable;
    }

    /**
     * The matching setter is setPremiumErrorMessage, not setPremiumErrorMessageApplicable, so code
     * writing this flag must use that name.
     */
    public boolean isPremiumErrorMessageApplicable() {
        return isPremiumErrorMessageApplicable;
    }

    public boolean isThresholdApplicable() {
        return ThresholdApplicable;
    }

    public boolean isThresholdBasedOnPolicySubtypeID() {
        return isThresholdBasedOnPolicySubtypeID;
    }

    public boolean isZoneApplicable() {
        return ZoneApplicable;
    }

    /**
     * Setters assign fields directly; where the field name differs from the parameter, such as
     * AdditionalMemberPremiumApplicable, no this qualifier is needed, while same-named fields use
     * this.
     */
    public void setAdditionalMemberPremiumApplicable(boolean additionalMemberPremiumApplicable) {
        AdditionalMemberPremiumApplicable = additionalMemberPremiumApplicable;
    }

    public void setAdditionalPropertiesAvaialble(boolean additionalPropertiesAvaialble) {
        AdditionalPropertiesAvaialble = additionalPropertiesAvaialble;
    }

    public void setColumnWisePremiumApplicable(boolean columnWisePremiumApplicable) {
        ColumnWisePremiumApplicable = columnWisePremiumApplicable;
    }

    public void setCompanyGUID(int companyGUID) {
        CompanyGUID = companyGUID;
    }

    public void setCoverAvailable(boolean coverAvailable) {
        CoverAvailable = coverAvailable;
    }

    public void setCoverAvailableForYearlyBasis(boolean coverAvailableForYearlyBasis) {
        CoverAvailableForYearlyBasis = coverAvailableForYearlyBasis;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getCreatedDate can then return
     * null.
     */
    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDefaultPolicySubtypeID(int defaultPolicySubtypeID) {
        this.defaultPolicySubtypeID = defaultPolicySubtypeID;
    }

    public void setDiscountApplicable(boolean discountApplicable) {
        DiscountApplicable = discountApplicable;
    }

    public void setDiscountApplicableForYearlyBasis(boolean discountApplicableForYearlyBasis) {
        DiscountApplicableForYearlyBasis = discountApplicableForYearlyBasis;
    }

    public void setInsuredMemberAgeLessThanProposerAge(boolean insuredMemberAgeLessThanProposerAge) {
        isInsuredMemberAgeLessThanProposerAge = insuredMemberAgeLessThanProposerAge;
    }

    public void setInsuredMemberSIBasedOnProposerSI(boolean insuredMemberSIBasedOnProposerSI) {
        isInsuredMemberSIBasedOnProposerSI = insuredMemberSIBasedOnProposerSI;
    }

    public void setIsChildrenPositionApplicable(boolean childrenPositionApplicable) {
        isChildrenPositionApplicable = childrenPositionApplicable;
    }

    public void setLoadingAvailable(boolean loadingAvailable) {
        LoadingAvailable = loadingAvailable;
    }

    public void setLongTermBasedOnAge(boolean longTermBasedOnAge) {
        LongTermBasedOnAge = longTermBasedOnAge;
    }

    /**
     * No check against MinNoOfPersons is made, so a maximum below the minimum is stored as given.
     */
    public void setMaxNoOfPersons(int maxNoOfPersons) {
        MaxNoOfPersons = maxNoOfPersons;
    }

    /**
     * Null or empty is kept as given; only the getter substitutes "".
     */
    public void setMaximumRelationshipMember(String maximumRelationshipMember) {
        this.maximumRelationshipMember = maximumRelationshipMember;
    }

    public void setMinNoOfPersons(int minNoOfPersons) {
        MinNoOfPersons = minNoOfPersons;
    }

    public void setNonApplicableViewGoneApplied(boolean nonApplicableViewGoneApplied) {
        isNonApplicableViewGoneApplied = nonApplicableViewGoneApplied;
    }

    public void setNonGroupingAvailable(boolean nonGroupingAvailable) {
        isNonGroupingAvailable = nonGroupingAvailable;
    }

    public void setPlanBasedRelationShipApplicable(boolean planBasedRelationShipApplicable) {
        isPlanBasedRelationShipApplicable = planBasedRelationShipApplicable;
    }

    public void setPolicyCategoryTypeID(int policyCategoryTypeID) {
        this.policyCategoryTypeID = policyCategoryTypeID;
    }

    public void setPolicyDefinitionAvailable(boolean policyDefinitionAvailable) {
        PolicyDefinitionAvailable = policyDefinitionAvailable;
    }

    public void setPolicyImageIconName(String policyImageIconName) {
        PolicyImageIconName = policyImageIconName;
    }

    public void setPolicyName(String policyName) {
        PolicyName = policyName;
    }

    public void setPolicyPeriodAvailble(boolean policyPeriodAvailble) {
        PolicyPeriodAvailble = policyPeriodAvailble;
    }

    public void setPolicyPlanAvailable(boolean policyPlanAvailable) {
        isPolicyPlanAvailable = policyPlanAvailable;
    }

    public void setPolicySubtypeAvailable(boolean policySubtypeAvailable) {
        PolicySubtypeAvailable = policySubtypeAvailable;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        PolicyTypeGUID = policyTypeGUID;
    }

    public void setPremiumCalculationType(int premiumCalculationType) {
        this.premiumCalculationType = premiumCalculationType;
    }

    /**
     * Writes isPremiumErrorMessageApplicable, which is read back through
     * isPremiumErrorMessageApplicable.
     */
    public void setPremiumErrorMessage(boolean premiumErrorMessageApplicable) {
        isPremiumErrorMessageApplicable = premiumErrorMessageApplicable;
    }

    /**
     * No formatting happens here; the raw string, including null, is kept for
     * getPremiumRateCurrency to format on read.
     */
    public void setPremiumRateCurrency(String premiumRateCurrency) {
        this.premiumRateCurrency = premiumRateCurrency;
    }

    public void setPremiumRateTableID(int premiumRateTableID) {
        this.premiumRateTableID = premiumRateTableID;
    }

    public void setPremiumType(String premiumType) {
        PremiumType = premiumType;
    }

    /**
     * Stores null or empty as given; getShortNoteMessage maps both to "".
     */
    public void setShortNoteMessage(String shortNoteMessage) {
        this.shortNoteMessage = shortNoteMessage;
    }

    public void setSumInsuredHint(String sumInsuredHint) {
        this.sumInsuredHint = sumInsuredHint;
    }

    public void setThersholdDescription(String thersholdDescription) {
        ThersholdDescription = thersholdDescription;
    }

    public void setThresholdApplicable(boolean thresholdApplicable) {
        ThresholdApplicable = thresholdApplicable;
    }

    /**
     * Independent of defaultPolicySubtypeID; setting this flag neither requires nor changes any
     * subtype id.
     */
    public void setThresholdBasedOnPolicySubtypeID(boolean thresholdBasedOnPolicySubtypeID) {
        isThresholdBasedOnPolicySubtypeID = thresholdBasedOnPolicySubtypeID;
    }

    public void setZoneApplicable(boolean zoneApplicable) {
        ZoneApplicable = zoneApplicable;
    }
}
