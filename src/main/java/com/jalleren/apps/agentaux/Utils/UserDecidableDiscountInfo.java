/*
 * Describes one discount a user may choose for a policy type, as stored data. It holds ids, a
 * description and view name, a percentage and constraints kept as text, a policy period, a member
 * count range, and flags that steer whether a sub view is shown and how the discount applies.
 * Fields are set and read one at a time, with no checks and no derived values. The class is
 * Serializable, and all its fields are primitives or Strings.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class UserDecidableDiscountInfo implements Serializable {

    private int userDecidableDiscountGUID;
    private int policyTypeGUID;
    private String description;
    private String view;
    /**
     * Kept as a String, so a caller needing a number must parse it and handle text that does not
     * parse.
     */
    private String discountPercentage;
    private String constrains;
    private boolean discountSubtypeAvailable = false; //show subview or not
    /**
     * Like the other boolean flags here, starts false, so a fresh instance reports no cover
     * applicability, no individual discount and no plan-based sub view until its setters say
     * otherwise.
     */
    private boolean applicableForCovers = false;
    private boolean individualDiscount = false;
    private boolean isDiscountSubViewBasedOnPolicyPlan = false;
    private int policyPeriod;
    /**
     * Both member bounds default to 0 and are stored as given; the class enforces no relation
     * between them, such as the minimum not exceeding the maximum.
     */
    private int maxMember;
    private int minMember;
    /**
     * Starts false and changes only through its setter; nothing else in the class reads it.
     */
    private boolean isNonApplicableViewGoneApplied = false;

    public String getConstrains() {
        return constrains;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public int getMinMember() {
        return minMember;
    }

    public int getPolicyPeriod() {
        return policyPeriod;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public int getUserDecidableDiscountGUID() {
        return userDecidableDiscountGUID;
    }

    public String getView() {
        return view;
    }

    public boolean isApplicableForCovers() {
        return applicableForCovers;
    }

    public boolean isDiscountSubViewBasedOnPolicyPlan() {
        return isDiscountSubViewBasedOnPolicyPlan;
    }

    public boolean isDiscountSubtypeAvailable() {
        return discountSubtypeAvailable;
    }

    public boolean isIndividualDiscount() {
        return individualDiscount;
    }

    public boolean isNonApplicableViewGoneApplied() {
        return isNonApplicableViewGoneApplied;
    }

    public void setApplicableForCovers(boolean applicableForCovers) {
        this.applicableForCovers = applicableForCovers;
    }

    public void setConstrains(String constrains) {
        this.constrains = constrains;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountSubViewBasedOnPolicyPlan(boolean discountSubViewBasedOnPolicyPlan) {
        isDiscountSubViewBasedOnPolicyPlan = discountSubViewBasedOnPolicyPlan;
    }

    public void setDiscountSubtypeAvailable(boolean discountSubtypeAvailable) {
        this.discountSubtypeAvailable = discountSubtypeAvailable;
    }

    public void setIndividualDiscount(boolean individualDiscount) {
        this.individualDiscount = individualDiscount;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public void setMinMember(int minMember) {
        this.minMember = minMember;
    }

    public void setNonApplicableViewGoneApplied(boolean nonApplicableViewGoneApplied) {
        isNonApplicableViewGoneApplied = nonApplicableViewGoneApplied;
    }

    public void setPolicyPeriod(int policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setUserDecidableDiscountGUID(int userDecidableDiscountGUID) {
        this.userDecidableDiscountGUID = userDecidableDiscountGUID;
    }

    public void setView(String view) {
        this.view = view;
    }
}
