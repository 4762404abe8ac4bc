/*
 * Holds one premium calculation as a mutable, serializable bag: the inputs the caller picked
 * (zone, policy subtype, period, chosen add-on benefits and discounts, per-cover floater and
 * sum-insured maps, insured persons) and the computed results (gross, discount, net, tax and final
 * payable amounts) stored as strings. Every getter returns its field's reference and every setter
 * replaces it, with no validation, copying or computation. A caller that changes a returned list
 * or map is therefore changing this object. Because it implements Serializable, any PolicyInfo,
 * AdditionalBenefitInfo or InsuredPersonInfo stored here must also be serializable for Java
 * serialization of an instance to succeed.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PremiumCalculationInfo implements Serializable {
    /**
     * Defaults used until a setter runs: zone 1, subtype 0 and period 1.
     */
    private int zoneGUID = 1;
    private int policySubtypeID = 0;
    private int policyPeriod = 1;
    /**
     * Both flags start false. Their setters drop the "is" prefix (setFromComparison,
     * setSummaryCalculation), while their getters keep it.
     */
    private boolean isFromComparison = false;
    private boolean isSummaryCalculation = false;
    /**
     * These descriptive strings start empty rather than null, so reading them before they are set
     * gives "".
     */
    private String policySubtypeString = "";
    private String policyPlanString="";
    private String policyPeriodDescription="";
    /**
     * The collections declared from here through stateViewPremiumCalculationInfo have no
     * initializer, so their getters return null until the matching setter is called.
     */
    private Map<String, String> coverFloater;
    /**
     * Exposed as getCoverFloaterYearlyBasis and setCoverFloaterYearlyBasis, without "Map" in the
     * accessor names. The int[] values are stored by reference, so later writes into an array are
     * seen here.
     */
    private Map<String, int[]> coverFloaterMapYearlyBasis;
    private Map<Integer, String> coverSumInsured;
    private ArrayList<Integer> selectedAdditionalBenefitList;
    private ArrayList<Integer> selectedAdditionalBenefitSubtypeList;
    private ArrayList<Integer> userDecidedDiscountList;
    private ArrayList<Integer> userDecidedDiscountSubtypeList;
    private Map<String, String> stateViewPremiumCalculationInfo;


    /**
     * Starts as an empty HashMap, so getDiscountFloater is non-null unless a caller sets null.
     */
    private Map<String, String> discountFloater=new HashMap<>();
    /**
     * The money figures down to finalPayablePremium are plain strings that are never parsed here.
     * Their format is whatever the caller stored, and each is null until set.
     */
    private String grossTotalPremium;
    private String discountPercentage;
    private String discount;
    private String netPremium;
    private String serviceTaxAmount;
    private String serviceTax;
    private String finalPayablePremium;
    private PolicyInfo objPolicyInfo;
    /**
     * Day count kept as text, defaulting to "".
     */
    private String travelPolicyPeriodDays="";
    /**
     * Starts as an empty list, unlike the other ArrayList fields, so callers can add to it without
     * setting it first.
     */
    private ArrayList<AdditionalBenefitInfo> additionalBenefitInfoArrayList = new ArrayList<AdditionalBenefitInfo>();
    private boolean isLongTermYearlyBasisDiscountApplicableForAddOnCovers = false;
    /**
     * Starts as an empty HashMap keyed by Integer.
     */
    private Map<Integer,Boolean> floaterDiscountInfoMapList = new HashMap<>();
    /**
     * Null until setInsuredPersonList is called.
     */
    private ArrayList<InsuredPersonInfo> insuredPersonList;



    /**
     * Returns the live list, so adding to it adds to this object.
     */
    public ArrayList<AdditionalBenefitInfo> getAdditionalBenefitInfoArrayList() {
        return additionalBenefitInfoArrayList;
    }

    public Map<String, String> getCoverFloater() {
        return coverFloater;
    }

    public Map<String, int[]> getCoverFloaterYearlyBasis() {
        return coverFloaterMapYearlyBasis;
    }

    public Map<Integer, String> getCoverSumInsured() {
        return coverSumInsured;
    }

    public String getDiscount() {
        return discount;
    }

    public Map<String, String> getDiscountFloater() {
        return discountFloater;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getFinalPayablePremium() {
        return finalPayablePremium;
    }

    public Map<Integer, Boolean> getFloaterDiscountInfoMapList() {
        return floaterDiscountInfoMapList;
    }

    public String getGrossTotalPremium() {
        return grossTotalPremium;
    }

    public ArrayList<InsuredPersonInfo> getInsuredPersonList() {
        return insuredPersonList;
    }

    public String getNetPremium() {
        return netPremium;
    }

    public PolicyInfo getObjPolicyInfo() {
        return objPolicyInfo;
    }

    public int getPolicyPeriod() {
        return policyPeriod;
    }

    public String getPolicyPeriodDescription() {
        return policyPeriodDescription;
    }

    public String getPolicyPlanString() {
        return policyPlanString;
    }

    public int getPolicySubtypeID() {
        return policySubtypeID;
    }

    public String getPolicySubtypeString() {
        return policySubtypeString;
    }

    public ArrayList<Integer> getSelectedAdditionalBenefitList() {
        return selectedAdditionalBenefitList;
    }

    public ArrayList<Integer> getSelectedAdditionalBenefitSubtypeList() {
        return selectedAdditionalBenefitSubtypeList;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public String getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public Map<String, String> getStateViewPremiumCalculationInfo() {
        return stateViewPremiumCalculationInfo;
    }

    public String getTravelPolicyPeriodDays() {
        return travelPolicyPeriodDays;
    }

    public ArrayList<Integer> getUserDecidedDiscountList() {
        return userDecidedDiscountList;
    }

    public ArrayList<Integer> getUserDecidedDiscountSubtypeList() {
        return userDecidedDiscountSubtypeList;
    }

    public int getZoneGUID() {
        return zoneGUID;
    }

    public boolean isFromComparison() {
        return isFromComparison;
    }

    public boolean isLongTermYearlyBasisDiscountApplicableForAddOnCovers() {
        return isLongTermYearlyBasisDiscountApplicableForAddOnCovers;
    }

    public boolean isSummaryCalculation() {
        return isSummaryCalculation;
    }

    public void setAdditionalBenefitInfoArrayList(ArrayList<AdditionalBenefitInfo> additionalBenefitInfoArrayList) {
        this.additionalBenefitInfoArrayList = additionalBenefitInfoArrayList;
    }

    public void setCoverFloater(Map<String, String> coverFloater) {
        this.coverFloater = coverFloater;
    }

    /**
     * Stores the given map itself. Later changes to that map, or to its arrays, show through
     * getCoverFloaterYearlyBasis.
     */
    public void setCoverFloaterYearlyBasis(Map<String, int[]> coverFloaterYearlyBasis) {
        this.coverFloaterMapYearlyBasis = coverFloaterYearlyBasis;
    }

    public void setCoverSumInsured(Map<Integer, String> coverSumInsured) {
        this.coverSumInsured = coverSumInsured;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountFloater(Map<String, String> discountFloater) {
        this.discountFloater = discountFloater;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setFinalPayablePremium(String finalPayablePremium) {
        this.finalPayablePremium = finalPayablePremium;
    }

    public void setFloaterDiscountInfoMapList(Map<Integer, Boolean> floaterDiscountInfoMapList) {
        this.floaterDiscountInfoMapList = floaterDiscountInfoMapList;
    }

    /**
     * Writes the isFromComparison field that isFromComparison() reads.
     */
    public void setFromComparison(boolean fromComparison) {
        isFromComparison = fromComparison;
    }

    public void setGrossTotalPremium(String grossTotalPremium) {
        this.grossTotalPremium = grossTotalPremium;
    }

    public void setInsuredPersonList(ArrayList<InsuredPersonInfo> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
    }

    /**
     * Flag starts false and only changes through this setter.
     */
    public void setLongTermYearlyBasisDiscountApplicableForAddOnCovers(boolean longTermYearlyBasisDiscountApplicableForAddOnCovers) {
        isLongTermYearlyBasisDiscountApplicableForAddOnCovers = longTermYearlyBasisDiscountApplicableForAddOnCovers;
    }

    public void setNetPremium(String netPremium) {
        this.netPremium = netPremium;
    }

    public void setObjPolicyInfo(PolicyInfo objPolicyInfo) {
        this.objPolicyInfo = objPolicyInfo;
    }

    public void setPolicyPeriod(int policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public void setPolicyPeriodDescription(String policyPeriodDescription) {
        this.policyPeriodDescription = policyPeriodDescription;
    }

    public void setPolicyPlanString(String policyPlanString) {
        this.policyPlanString = policyPlanString;
    }

    public void setPolicySubtypeID(int policySubtypeID) {
        this.policySubtypeID = policySubtypeID;
    }

    public void setPolicySubtypeString(String policySubtypeString) {
        this.policySubtypeString = policySubtypeString;
    }

    public void setSelectedAdditionalBenefitList(ArrayList<Integer> selectedAdditionalBenefitList) {
        this.selectedAdditionalBenefitList = selectedAdditionalBenefitList;
    }

    public void setSelectedAdditionalBenefitSubtypeList(ArrayList<Integer> selectedAdditionalBenefitSubtypeList) {
        this.selectedAdditionalBenefitSubtypeList = selectedAdditionalBenefitSubtypeList;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setServiceTaxAmount(String serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public void setStateViewPremiumCalculationInfo(Map<String, String> stateViewPremiumCalculationInfo) {
        this.stateViewPremiumCalculationInfo = stateViewPremiumCalculationInfo;
    }

    public void setSummaryCalculation(boolean summaryCalculation) {
        isSummaryCalculation = summaryCalculation;
    }

    public void setTravelPolicyPeriodDays(String travelPolicyPeriodDays) {
        this.travelPolicyPeriodDays = travelPolicyPeriodDays;
    }

    public void setUserDecidedDiscountList(ArrayList<Integer> userDecidedDiscountList) {
        this.userDecidedDiscountList = userDecidedDiscountList;
    }

    public void setUserDecidedDiscountSubtypeList(ArrayList<Integer> userDecidedDiscountSubtypeList) {
        this.userDecidedDiscountSubtypeList = userDecidedDiscountSubtypeList;
    }

    public void setZoneGUID(int zoneGUID) {
        this.zoneGUID = zoneGUID;
    }

}
