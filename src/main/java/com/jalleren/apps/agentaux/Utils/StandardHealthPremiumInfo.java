/*
 * Carries the outcome of one health premium calculation as a plain Serializable holder. It holds a
 * validity flag with its error text, the net, gross, tax and final amounts, and the chosen covers,
 * discounts, loadings, insured members and policy details, plus a header map for display. It
 * computes nothing itself: each setter stores its argument as given and each getter returns the
 * stored value or reference, so callers must fill in every amount and keep the amounts consistent
 * with each other. Serializing an instance needs every non-null object it references to be
 * serializable as well.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandardHealthPremiumInfo implements Serializable {

    /**
     * Starts true with an empty error text, so a fresh instance reads as a valid result until a
     * caller marks it otherwise through setValid and setErrorMessage.
     */
    private boolean isValid = true;
    private String errorMessage = "";
    private int GSTPercentage = 18; //this is default value is 18
    /**
     * Stored apart from GSTPercentage and never derived from it here, so changing the percentage
     * later leaves this amount as it was.
     */
    private int GSTvalue;
    /**
     * Every amount is a whole int, so any fractional part must be rounded by whoever sets it.
     */
    private int netPremiumRate;
    private int grossPremiumRate;
    private int finalPaybalePremium;
    /**
     * Setters keep the caller's list and object references without copying, so later changes made
     * through those references show up in this object too.
     */
    private List<StandardHealthOptionalCoverInfo> optionalCoverInfoList;
    private StandardHealthDiscountInfo standardHealthDiscountInfo;
    private ArrayList<StandardHealthInsuredMemberInfo> standardHealthInsuredMemberInfoArrayList;
    private StandardHealthPolicyInfo standardHealthPolicyInfo;
    private StandardHealthLoadingInfo standardHealthLoadingInfo;
    private boolean isFamilyGroupingAvailable = false;
    private int policyType;
    private int policyPeriodId;
    /**
     * Total discount starts at 0 and the applied flag at false; the two are set independently, and
     * nothing here ties a non-zero total to the flag, nor the other-tax flag to taxName and
     * taxValue.
     */
    private int totalDiscount = 0;
    private boolean isDiscountApplied = false;
    private boolean isOtherTaxApplied = false;
    private String taxName = "";
    private int taxValue = 0;
    private String currentFamilySize = "";

    /**
     * LinkedHashMap keeps header entries in insertion order, which fixes the order anyone
     * iterating over it sees; setSummaryHeaderObject can swap in any other map, and that map's
     * ordering along with it.
     */
    private Map<String, String> viewRenderHeaderObject = new LinkedHashMap<>();

    public String getCurrentFamilySize() {
        return currentFamilySize;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getFinalPaybalePremium() {
        return finalPaybalePremium;
    }

    public int getGSTPercentage() {
        return GSTPercentage;
    }

    public int getGSTvalue() {
        return GSTvalue;
    }

    public int getGrossPremiumRate() {
        return grossPremiumRate;
    }

    public int getNetPremiumRate() {
        return netPremiumRate;
    }

    public List<StandardHealthOptionalCoverInfo> getOptionalCoverInfoList() {
        return optionalCoverInfoList;
    }

    public int getPolicyPeriodId() {
        return policyPeriodId;
    }

    public int getPolicyType() {
        return policyType;
    }

    public StandardHealthDiscountInfo getStandardHealthDiscountInfo() {
        return standardHealthDiscountInfo;
    }

    public ArrayList<StandardHealthInsuredMemberInfo> getStandardHealthInsuredMemberInfoArrayList() {
        return standardHealthInsuredMemberInfoArrayList;
    }

    public StandardHealthLoadingInfo getStandardHealthLoadingInfo() {
        return standardHealthLoadingInfo;
    }

    public StandardHealthPolicyInfo getStandardHealthPolicyInfo() {
        return standardHealthPolicyInfo;
    }

    /**
     * Returns the live map under a name that differs from the field's, so puts made by the caller
     * change this object's header directly.
     */
    public Map<String, String> getSummaryHeaderObject() {
        return viewRenderHeaderObject;
    }

    public String getTaxName() {
        return taxName;
    }

    public int getTaxValue() {
        return taxValue;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public boolean isDiscountApplied() {
        return isDiscountApplied;
    }

    public boolean isFamilyGroupingAvailable() {
        return isFamilyGroupingAvailable;
    }

    public boolean isOtherTaxApplied() {
        return isOtherTaxApplied;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCurrentFamilySize(String currentFamilySize) {
        this.currentFamilySize = currentFamilySize;
    }

    public void setDiscountApplied(boolean discountApplied) {
        isDiscountApplied = discountApplied;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFamilyGroupingAvailable(boolean familyGroupingAvailable) {
        isFamilyGroupingAvailable = familyGroupingAvailable;
    }

    public void setFinalPaybalePremium(int finalPaybalePremium) {
        this.finalPaybalePremium = finalPaybalePremium;
    }

    /**
     * Overrides the default of 18 but does not recompute GSTvalue or any other amount.
     */
    public void setGSTPercentage(int GSTPercentage) {
        this.GSTPercentage = GSTPercentage;
    }

    public void setGSTvalue(int GSTvalue) {
        this.GSTvalue = GSTvalue;
    }

    public void setGrossPremiumRate(int grossPremiumRate) {
        this.grossPremiumRate = grossPremiumRate;
    }

    public void setNetPremiumRate(int netPremiumRate) {
        this.netPremiumRate = netPremiumRate;
    }

    public void setOptionalCoverInfoList(List<StandardHealthOptionalCoverInfo> optionalCoverInfoList) {
        this.optionalCoverInfoList = optionalCoverInfoList;
    }

    public void setOtherTaxApplied(boolean otherTaxApplied) {
        isOtherTaxApplied = otherTaxApplied;
    }

    public void setPolicyPeriodId(int policyPeriodId) {
        this.policyPeriodId = policyPeriodId;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public void setStandardHealthDiscountInfo(StandardHealthDiscountInfo standardHealthDiscountInfo) {
        this.standardHealthDiscountInfo = standardHealthDiscountInfo;
    }

    public void setStandardHealthInsuredMemberInfoArrayList(ArrayList<StandardHealthInsuredMemberInfo> standardHealthInsuredMemberInfoArrayList) {
        this.standardHealthInsuredMemberInfoArrayList = standardHealthInsuredMemberInfoArrayList;
    }

    public void setStandardHealthLoadingInfo(StandardHealthLoadingInfo standardHealthLoadingInfo) {
        this.standardHealthLoadingInfo = standardHealthLoadingInfo;
    }

    public void setStandardHealthPolicyInfo(StandardHealthPolicyInfo standardHealthPolicyInfo) {
        this.standardHealthPolicyInfo = standardHealthPolicyInfo;
    }

    /**
     * Replaces the default map outright; passing null leaves getSummaryHeaderObject returning
     * null.
     */
    public void setSummaryHeaderObject(Map<String, String> viewRenderHeaderObject) {
        this.viewRenderHeaderObject = viewRenderHeaderObject;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public void setTaxValue(int taxValue) {
        this.taxValue = taxValue;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
