/*
 * Records one direct discount for a policy: the IDs, an integer premium, a description, a stored
 * premium query string and three flags. Every field is a primitive or a String, so the shallow
 * copy from clone already yields an independent object. The shared Strings are immutable, and
 * changes through the copy's setters leave the original untouched.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class StandardHealthDirectDiscountInfo implements Serializable,Cloneable {
    /**
     * The ints default to 0, the flags to false and the strings to null until their setters run.
     */
    private int policyId,discountId,directDiscountId,premium;
    private boolean isAppliedOnFloaterBasis,isAppliedOnBasicPremium,isActive;
    private String queryForPremium,description;

    /**
     * Object.clone throws CloneNotSupportedException only for classes that do not implement
     * Cloneable, so it is not thrown for this class.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getDescription() {
        return description;
    }

    public int getDirectDiscountId() {
        return directDiscountId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getPremium() {
        return premium;
    }

    /**
     * Returns the stored text unchanged; nothing here runs or checks it.
     */
    public String getQueryForPremium() {
        return queryForPremium;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAppliedOnBasicPremium() {
        return isAppliedOnBasicPremium;
    }

    public boolean isAppliedOnFloaterBasis() {
        return isAppliedOnFloaterBasis;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAppliedOnBasicPremium(boolean appliedOnBasicPremium) {
        isAppliedOnBasicPremium = appliedOnBasicPremium;
    }

    public void setAppliedOnFloaterBasis(boolean appliedOnFloaterBasis) {
        isAppliedOnFloaterBasis = appliedOnFloaterBasis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectDiscountId(int directDiscountId) {
        this.directDiscountId = directDiscountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setQueryForPremium(String queryForPremium) {
        this.queryForPremium = queryForPremium;
    }
}
