/*
 * Plain holder for one loading entry: names, an additional premium rate, a discount percentage,
 * identifiers, an age range, and flags for subtype and floater use. It only stores values through
 * getters and setters and is not Serializable, unlike the member and view-info classes in this
 * package.
 */
package com.jalleren.apps.agentaux.Utils;

public class LoadingTypeInfo {
    /**
     * description, loadingName and viewType have no initializer, so they stay null until set;
     * callers should not assume an empty string.
     */
    private String description;
    private String loadingName;
    /**
     * The rate is an int, while discountPercentage is a float, so fractional rates cannot be
     * stored here.
     */
    private int additionalPremiumRate = 0;
    private float discountPercentage = 0.0F;
    private int loadingPremiumRatesGUID = 0;
    private int policyTypeGUID = 0;
    private int policySubtypeID = 0;
    /**
     * Both age bounds default to 0 and neither setter checks that the minimum is at most the
     * maximum; any such check falls to the code that reads them.
     */
    private int ageRestrictionMinimum = 0;
    private int ageRestrictionMaximum = 0;
    /**
     * Both flags start false; isSubTypeAvailable keeps an is-prefix, so its accessors are
     * isSubTypeAvailable and setSubTypeAvailable.
     */
    private boolean isSubTypeAvailable=false;
    private boolean availedAsFloater = false;
    private String viewType;


    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public void setSubTypeAvailable(boolean subTypeAvailable) {
        isSubTypeAvailable = subTypeAvailable;
    }

    public String getDescription() {
        return description;
    }

    public int getAdditionalPremiumRate() {
        return additionalPremiumRate;
    }



    public String getLoadingName() {
        return loadingName;
    }

    public int getLoadingPremiumRatesGUID() {
        return loadingPremiumRatesGUID;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public int getPolicySubtypeID() {
        return policySubtypeID;
    }

    public int getAgeRestrictionMinimum() {
        return ageRestrictionMinimum;
    }

    public int getAgeRestrictionMaximum() {
        return ageRestrictionMaximum;
    }


    public float getDiscountPercentage() {
        return discountPercentage;
    }

    public boolean isAvailedAsFloater() {
        return availedAsFloater;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLoadingName(String loadingName) {
        this.loadingName = loadingName;
    }


    public void setAdditionalPremiumRate(int additionalPremiumRate) {
        this.additionalPremiumRate = additionalPremiumRate;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setLoadingPremiumRatesGUID(int loadingPremiumRatesGUID) {
        this.loadingPremiumRatesGUID = loadingPremiumRatesGUID;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setPolicySubtypeID(int policySubtypeID) {
        this.policySubtypeID = policySubtypeID;
    }

    public void setAvailedAsFloater(boolean availedAsFloater) {
        this.availedAsFloater = availedAsFloater;
    }

    public void setAgeRestrictionMinimum(int ageRestrictionMinimum) {
        this.ageRestrictionMinimum = ageRestrictionMinimum;
    }

    public void setAgeRestrictionMaximum(int ageRestrictionMaximum) {
        this.ageRestrictionMaximum = ageRestrictionMaximum;
    }


}
