/*
 * Describes one floater discount: its type id, the policy period it belongs to, its percentage and
 * whether it also applies to covers. It only stores the values it is given.
 */
package com.jalleren.apps.agentaux.Utils;

public class DiscountInfo {
    /**
     * The description starts empty rather than null; PolicyPeriod is text and stays null until
     * set.
     */
    private String DiscountDescription = "";
    private int FloaterDiscountTypeGUID;
    private String PolicyPeriod;
    /**
     * A float, so fractional rates such as 2.5 keep their fraction; it is 0 until set.
     */
    private float discountPercentage;
    private boolean isApplicableForCovers;

    public String getDiscountDescription() {
        return DiscountDescription;
    }

    public float getDiscountPercentage() {
        return discountPercentage;
    }

    public int getFloaterDiscountTypeGUID() {
        return FloaterDiscountTypeGUID;
    }

    public String getPolicyPeriod() {
        return PolicyPeriod;
    }

    public boolean isApplicableForCovers() {
        return isApplicableForCovers;
    }

    public void setApplicableForCovers(boolean applicableForCovers) {
        isApplicableForCovers = applicableForCovers;
    }

    public void setDiscountDescription(String discountDescription) {
        DiscountDescription = discountDescription;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setFloaterDiscountTypeGUID(int floaterDiscountTypeGUID) {
        FloaterDiscountTypeGUID = floaterDiscountTypeGUID;
    }

    public void setPolicyPeriod(String policyPeriod) {
        PolicyPeriod = policyPeriod;
    }
}
