/*
 * Serializable summary of one policy: its id, company id, name, icon name, created date and
 * family-size text, the minimum and maximum person counts for individual and floater cover, seven
 * option flags and a short note. Accessors store and return fields unchanged, except
 * getShortNoteMessage, which turns a null or empty note into "". CreatedDate starts as "", while
 * the other strings start null until set.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class ArogyaSanjeevaniPolicyInfo implements Serializable{
    /**
     * Public, so other code can read or write it directly without getPolicyID and setPolicyID.
     */
    public int policyID;
    /**
     * Starts as "", so getCreatedDate gives "" rather than null until a setter stores something
     * else.
     */
    private String CreatedDate = "";
    private String PolicyImageIconName;
    /**
     * All five ints default to 0. Nothing checks that a minimum is at most its maximum, for
     * example 2 and 1 are both accepted.
     */
    private int companyID,minimumNoOfPersonsForIndividual, maximumNoOfPersonsForIndividual,minimumNoOfPersonsForFloater,maximumNoOfPersonsForFloater;
    private String policyName,familySize;
    /**
     * All seven flags default to false. isMemberTypeBasedCases is reached only through
     * isBasedOnMemberType and setBasedOnMemberType.
     */
    private boolean isDiscountApplicable,isMemberTypeBasedCases,isLoadingApplicableOrDiscountApplied,isDiscountOptionAvailable,isFamilyCombinationGrouping,isUserDecidableDiscountApplicable,isActive;
    private String shortNoteMessage;

    public int getMinimumNoOfPersonsForIndividual() {
        return minimumNoOfPersonsForIndividual;
    }

    public void setMinimumNoOfPersonsForIndividual(int minimumNoOfPersonsForIndividual) {
        this.minimumNoOfPersonsForIndividual = minimumNoOfPersonsForIndividual;
    }

    public int getMaximumNoOfPersonsForIndividual() {
        return maximumNoOfPersonsForIndividual;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setMaximumNoOfPersonsForIndividual(int maximumNoOfPersonsForIndividual) {
        this.maximumNoOfPersonsForIndividual = maximumNoOfPersonsForIndividual;
    }

    public int getMinimumNoOfPersonsForFloater() {
        return minimumNoOfPersonsForFloater;
    }

    public void setMinimumNoOfPersonsForFloater(int minimumNoOfPersonsForFloater) {
        this.minimumNoOfPersonsForFloater = minimumNoOfPersonsForFloater;
    }

    public int getMaximumNoOfPersonsForFloater() {
        return maximumNoOfPersonsForFloater;
    }

    public void setMaximumNoOfPersonsForFloater(int maximumNoOfPersonsForFloater) {
        this.maximumNoOfPersonsForFloater = maximumNoOfPersonsForFloater;
    }

    /**
     * Returns isMemberTypeBasedCases, so a member-type rule set applies only after
     * setBasedOnMemberType(true).
     */
    public boolean isBasedOnMemberType() {
        return isMemberTypeBasedCases;
    }

    public void setBasedOnMemberType(boolean basedOnMemberType) {
        isMemberTypeBasedCases = basedOnMemberType;
    }

    public boolean isDiscountApplicable() {
        return isDiscountApplicable;
    }

    public void setDiscountApplicable(boolean discountApplicable) {
        isDiscountApplicable = discountApplicable;
    }

    public boolean isLoadingApplicableOrDiscountApplied() {
        return isLoadingApplicableOrDiscountApplied;
    }

    public void setLoadingApplicableOrDiscountApplied(boolean loadingApplicableOrDiscountApplied) {
        isLoadingApplicableOrDiscountApplied = loadingApplicableOrDiscountApplied;
    }

    public int getPolicyID() {
        return policyID;
    }

    public void setPolicyID(int policyID) {
        this.policyID = policyID;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String ourPolicyName) {
        this.policyName = ourPolicyName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getPolicyImageIconName() {
        return PolicyImageIconName;
    }
    public void setPolicyImageIconName(String PolicyImageIconName) {
        this.PolicyImageIconName = PolicyImageIconName;
    }

    /**
     * Family size is kept as free text; no parsing or range check happens here.
     */
    public String getFamilySize() {
        return familySize;
    }

    public void setFamilySize(String familySize) {
        this.familySize = familySize;
    }

    public boolean isDiscountOptionAvailable() {
        return isDiscountOptionAvailable;
    }

    public void setDiscountOptionAvailable(boolean discountOptionAvailable) {
        isDiscountOptionAvailable = discountOptionAvailable;
    }

    public boolean isFamilyCombinationGrouping() {
        return isFamilyCombinationGrouping;
    }

    public void setFamilyCombinationGrouping(boolean familyCombinationGrouping) {
        isFamilyCombinationGrouping = familyCombinationGrouping;
    }

    public boolean isUserDecidableDiscountApplicable() {
        return isUserDecidableDiscountApplicable;
    }

    public void setUserDecidableDiscountApplicable(boolean userDecidableDiscountApplicable) {
        isUserDecidableDiscountApplicable = userDecidableDiscountApplicable;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    /**
     * Callers get "" in place of null or empty, so they need no null check. Example: after
     * setShortNoteMessage(null) this returns "", and after setShortNoteMessage("Min 2 adults") it
     * returns that text unchanged.
     */
    public String getShortNoteMessage() {
        if (shortNoteMessage != null && !shortNoteMessage.isEmpty())
            return shortNoteMessage;
        else return "";
    }

    /**
     * Stores null as given; the null is normalised only when getShortNoteMessage reads it back.
     */
    public void setShortNoteMessage(String shortNoteMessage) {
        this.shortNoteMessage = shortNoteMessage;
    }

}
