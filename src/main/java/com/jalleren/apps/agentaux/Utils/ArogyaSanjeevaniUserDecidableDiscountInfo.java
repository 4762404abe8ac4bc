/*
 * Describes one discount the user may choose for a policy: ids tying it to a policy and policy
 * type, a description, two flags on how it is applied, and text fields for constraints and a
 * premium query. It is a plain bean with no logic, so how constraints and queryForPremium are
 * interpreted is up to the code that reads them.
 */
package com.jalleren.apps.agentaux.Utils;

public class ArogyaSanjeevaniUserDecidableDiscountInfo {
    /**
     * The ints are 0 and the strings null until set, so an unfilled object reports id 0.
     */
    private int UserDecidableDiscountId, PolicyId, PolicyType;
    private boolean isAdditionable, isDiscountAppliedAsFloater;
    private String constraints, queryForPremium, Description;

    public String getConstraints() {
        return constraints;
    }

    public String getDescription() {
        return Description;
    }

    public int getPolicyId() {
        return PolicyId;
    }

    public int getPolicyType() {
        return PolicyType;
    }

    public String getQueryForPremium() {
        return queryForPremium;
    }

    public int getUserDecidableDiscountId() {
        return UserDecidableDiscountId;
    }

    public boolean isAdditionable() {
        return isAdditionable;
    }

    public boolean isDiscountAppliedAsFloater() {
        return isDiscountAppliedAsFloater;
    }

    public void setConstraints(String constraints) {
        this.constraints = constraints;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscountAppliedAsFloater(boolean discountAppliedAsFloater) {
        isDiscountAppliedAsFloater = discountAppliedAsFloater;
    }

    /**
     * Pairs with the getter isAdditionable; the flag starts false.
     */
    public void setIsAdditionable(boolean additionable) {
        isAdditionable = additionable;
    }

    public void setPolicyId(int policyId) {
        PolicyId = policyId;
    }

    public void setPolicyType(int policyType) {
        PolicyType = policyType;
    }

    public void setQueryForPremium(String queryForPremium) {
        this.queryForPremium = queryForPremium;
    }

    public void setUserDecidableDiscountId(int userDecidableDiscountId) {
        UserDecidableDiscountId = userDecidableDiscountId;
    }
}
