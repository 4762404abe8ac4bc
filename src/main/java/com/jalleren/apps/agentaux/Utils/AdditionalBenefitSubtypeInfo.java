/*
 * Mutable record for one subtype of an additional benefit, holding its own ID, an
 * AdditionalBenefitTypeGUID and a PolicyTypeGUID, plus text for description, constraints, premium
 * calculation type and description type. Unlike AdditionalBenefitInfo it does not implement
 * Serializable.
 */
package com.jalleren.apps.agentaux.Utils;

public class AdditionalBenefitSubtypeInfo {

    /**
     * The three IDs start at 0 until set; this class only stores AdditionalBenefitTypeGUID and
     * never looks up or checks a matching AdditionalBenefitInfo.
     */
    private int AdditionalBenefitSubTypeGUID, AdditionalBenefitTypeGUID, PolicyTypeGUID;
    /**
     * All four Strings start null; PremiumCalculationType and DescriptionType are stored as free
     * text with no allowed values enforced.
     */
    private String Description, Constraints, PremiumCalculationType, DescriptionType;

    public int getAdditionalBenefitSubTypeGUID() {
        return AdditionalBenefitSubTypeGUID;
    }

    public int getAdditionalBenefitTypeGUID() {
        return AdditionalBenefitTypeGUID;
    }

    public String getConstraints() {
        return Constraints;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionType() {
        return DescriptionType;
    }

    public int getPolicyTypeGUID() {
        return PolicyTypeGUID;
    }

    public String getPremiumCalculationType() {
        return PremiumCalculationType;
    }

    public void setAdditionalBenefitSubTypeGUID(int additionalBenefitSubTypeGUID) {
        AdditionalBenefitSubTypeGUID = additionalBenefitSubTypeGUID;
    }

    public void setAdditionalBenefitTypeGUID(int additionalBenefitTypeGUID) {
        AdditionalBenefitTypeGUID = additionalBenefitTypeGUID;
    }

    public void setConstraints(String constraints) {
        Constraints = constraints;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionType(String descriptionType) {
        DescriptionType = descriptionType;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        PolicyTypeGUID = policyTypeGUID;
    }

    public void setPremiumCalculationType(String premiumCalculationType) {
        PremiumCalculationType = premiumCalculationType;
    }
}
