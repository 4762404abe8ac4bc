/*
 * Carries the state of one fire premium calculation: the policy type, view, risk, section, method
 * and period ids, the sum-insured parts, intermediate and final premiums and rates, the linked
 * policy, saved-policy and summary objects, and label/value maps. Most numeric fields are public
 * and also have getters and setters, so they can be read or written either way and both reach the
 * same field. No method derives one value from another; every figure stays exactly as set. Because
 * it is Serializable, writing it out succeeds only if every non-null object in its reference
 * fields is serializable too.
 */
package com.jalleren.apps.agentaux.FireUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class FirePremiumCalculationInfo implements Serializable {
    // basic information
    public int PolicyTypeID;
    public int CurrentViewSubTypeID;
    public int RiskTypeID;
    public int CurrentSubViewSubTypeID;
    public int SectionGUID;
    public int PolicyMethodID;
    public int PolicyPeriodID;
    /**
     * Shared by reference: the getter returns the same FirePolicyInfo that was set, so edits made
     * through either path affect one object.
     */
    private FirePolicyInfo firePolicyInfo;
    private SavedFirePolicyInfo savedFirePolicyInfo;
    private FireSummaryInfo fireSummaryInfo;


    public int RiskSectionID;
    /**
     * TotalSumInsured is not summed here from the building, machinery, stocks and FIA parts, so
     * code that changes a part must update the total itself if the two are to agree.
     */
    public double TotalSumInsured;
    public double BuildingSumInsured;
    public double MachinerySumInsured;
    public double StocksSumInsured;
    public double FIASumInsured;
    /**
     * Both subtype ids default to 0 until set.
     */
    public int EQSubtypeID;
    public int TerrorismSubtypeID;
    /**
     * Each premium is a double starting at 0.0, and no method rounds or checks them. BasicPremium,
     * NetPremium, FinalPremium and FinalPayablePremium keep whatever values the calculating code
     * sets, in whatever order it sets them.
     */
    public double BasicPremium;
    public double EnteredValue;
    public double FlexaRatePremium;
    public double AddOnPremium;
    public double NetPremium;
    public double FinalPremium;
    public double FinalPayablePremium;
    public double LongTermContentRate;
    /**
     * The rates are stored beside the premiums, but no method here applies them to a sum insured;
     * that product is left to the caller.
     */
    public double FlopRate;
    public double LostCostRate;
    /**
     * The four maps and viewsList start null and are stored and returned as the same references,
     * not copies, so a caller that fills a returned map changes this object's contents.
     */
    private Map<String, String> finalPremiumInfo;
    private Map<String, String> netPremiumDiscountValue;
    private Map<String, String> addOnInfo;
    private ArrayList<FireViewInfo> viewsList;
    private Map<String, String> primaryInfo;
    /**
     * These three are independent of BasicPremium, and setting BasicPremium does not update
     * BasicPremiumWithoutTerrorism or BasicPremiumWithKutcha.
     */
    public double StandardAddonPremium;
    public double BasicPremiumWithoutTerrorism;
    public double BasicPremiumWithKutcha;
    /**
     * Starts true, unlike the other flag, so a fresh object reports loading until
     * setLoading(false) is called.
     */
    private boolean isLoading = true;
    /**
     * Kept apart from FirePolicyInfo's field of the same name, and neither class keeps the two in
     * step.
     */
    private boolean isFromComparison = false;

    public Map<String, String> getAddOnInfo() {
        return addOnInfo;
    }

    public double getAddOnPremium() {
        return AddOnPremium;
    }

    public double getBasicPremium() {
        return BasicPremium;
    }

    public double getBasicPremiumWithKutcha() {
        return BasicPremiumWithKutcha;
    }

    public double getBasicPremiumWithoutTerrorism() {
        return BasicPremiumWithoutTerrorism;
    }

    public double getBuildingSumInsured() {
        return BuildingSumInsured;
    }

    public int getCurrentSubViewSubTypeID() {
        return CurrentSubViewSubTypeID;
    }

    public int getCurrentViewSubTypeID() {
        return CurrentViewSubTypeID;
    }

    public int getEQSubtypeID() {
        return EQSubtypeID;
    }

    public double getEnteredValue() {
        return EnteredValue;
    }

    public double getFIASumInsured() {
        return FIASumInsured;
    }

    public double getFinalPayablePremium() {
        return FinalPayablePremium;
    }

    public double getFinalPremium() {
        return FinalPremium;
    }

    public Map<String, String> getFinalPremiumInfo() {
        return finalPremiumInfo;
    }

    public FirePolicyInfo getFirePolicyInfo() {
        return firePolicyInfo;
    }

    public FireSummaryInfo getFireSummaryInfo() {
        return fireSummaryInfo;
    }

    public double getFlexaRatePremium() {
        return FlexaRatePremium;
    }

    public double getFlopRate() {
        return FlopRate;
    }

    public double getLongTermContentRate() {
        return LongTermContentRate;
    }

    public double getLostCostRate() {
        return LostCostRate;
    }

    public double getMachinerySumInsured() {
        return MachinerySumInsured;
    }

    public Map<String, String> getNetPremiumDiscountValue() {
        return netPremiumDiscountValue;
    }

    public int getPolicyMethodID() {
        return PolicyMethodID;
    }

    public int getPolicyPeriodID() {
        return PolicyPeriodID;
    }

    public int getPolicyTypeID() {
        return PolicyTypeID;
    }

    public Map<String, String> getPrimaryInfo() {
        return primaryInfo;
    }

    public int getRiskSectionID() {
        return RiskSectionID;
    }

    public int getRiskTypeID() {
        return RiskTypeID;
    }

    public SavedFirePolicyInfo getSavedFirePolicyInfo() {
        return savedFirePolicyInfo;
    }

    public int getSectionGUID() {
        return SectionGUID;
    }

    public double getStandardAddonPremium() {
        return StandardAddonPremium;
    }

    public double getStocksSumInsured() {
        return StocksSumInsured;
    }

    public int getTerrorismSubtypeID() {
        return TerrorismSubtypeID;
    }

    public double getTotalSumInsured() {
        return TotalSumInsured;
    }

    /**
     * Returns the stored list itself, or null if setViewsList was never called.
     */
    public ArrayList<FireViewInfo> getViewsList() {
        return viewsList;
    }

    public boolean isFromComparison() {
        return isFromComparison;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setAddOnInfo(Map<String, String> addOnInfo) {
        this.addOnInfo = addOnInfo;
    }

    public void setAddOnPremium(double addOnPremium) {
        AddOnPremium = addOnPremium;
    }

    public void setBasicPremium(double basicPremium) {
        BasicPremium = basicPremium;
    }

    public void setBasicPremiumWithKutcha(double basicPremiumWithKutcha) {
        BasicPremiumWithKutcha = basicPremiumWithKutcha;
    }

    public void setBasicPremiumWithoutTerrorism(double basicPremiumWithoutTerrorism) {
        BasicPremiumWithoutTerrorism = basicPremiumWithoutTerrorism;
    }

    public void setBuildingSumInsured(double buildingSumInsured) {
        BuildingSumInsured = buildingSumInsured;
    }

    public void setCurrentSubViewSubTypeID(int currentSubViewSubTypeID) {
        CurrentSubViewSubTypeID = currentSubViewSubTypeID;
    }

    public void setCurrentViewSubTypeID(int currentViewSubTypeID) {
        CurrentViewSubTypeID = currentViewSubTypeID;
    }

    public void setEQSubtypeID(int EQSubtypeID) {
        this.EQSubtypeID = EQSubtypeID;
    }

    public void setEnteredValue(double enteredValue) {
        EnteredValue = enteredValue;
    }

    public void setFIASumInsured(double FIASumInsured) {
        this.FIASumInsured = FIASumInsured;
    }

    public void setFinalPayablePremium(double finalPayablePremium) {
        FinalPayablePremium = finalPayablePremium;
    }

    public void setFinalPremium(double finalPremium) {
        FinalPremium = finalPremium;
    }

    public void setFinalPremiumInfo(Map<String, String> finalPremiumInfo) {
        this.finalPremiumInfo = finalPremiumInfo;
    }

    public void setFirePolicyInfo(FirePolicyInfo firePolicyInfo) {
        this.firePolicyInfo = firePolicyInfo;
    }

    public void setFireSummaryInfo(FireSummaryInfo fireSummaryInfo) {
        this.fireSummaryInfo = fireSummaryInfo;
    }

    public void setFlexaRatePremium(double flexaRatePremium) {
        FlexaRatePremium = flexaRatePremium;
    }

    public void setFlopRate(double flopRate) {
        FlopRate = flopRate;
    }

    public void setFromComparison(boolean fromComparison) {
        isFromComparison = fromComparison;
    }

    /**
     * Because isLoading is private, unlike the public numeric fields, this setter is the only way
     * to clear the loading state from outside.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLongTermContentRate(double longTermContentRate) {
        LongTermContentRate = longTermContentRate;
    }

    public void setLostCostRate(double lostCostRate) {
        LostCostRate = lostCostRate;
    }

    public void setMachinerySumInsured(double machinerySumInsured) {
        MachinerySumInsured = machinerySumInsured;
    }

    public void setNetPremiumDiscountValue(Map<String, String> netPremiumDiscountValue) {
        this.netPremiumDiscountValue = netPremiumDiscountValue;
    }

    public void setPolicyMethodID(int policyMethodID) {
        PolicyMethodID = policyMethodID;
    }

    public void setPolicyPeriodID(int policyPeriodID) {
        PolicyPeriodID = policyPeriodID;
    }

    public void setPolicyTypeID(int policyTypeID) {
        PolicyTypeID = policyTypeID;
    }

    public void setPrimaryInfo(Map<String, String> primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    public void setRiskSectionID(int riskSectionID) {
        RiskSectionID = riskSectionID;
    }

    public void setRiskTypeID(int riskTypeID) {
        RiskTypeID = riskTypeID;
    }

    public void setSavedFirePolicyInfo(SavedFirePolicyInfo savedFirePolicyInfo) {
        this.savedFirePolicyInfo = savedFirePolicyInfo;
    }

    public void setSectionGUID(int sectionGUID) {
        SectionGUID = sectionGUID;
    }

    public void setStandardAddonPremium(double standardAddonPremium) {
        StandardAddonPremium = standardAddonPremium;
    }

    public void setStocksSumInsured(double stocksSumInsured) {
        StocksSumInsured = stocksSumInsured;
    }

    public void setTerrorismSubtypeID(int terrorismSubtypeID) {
        TerrorismSubtypeID = terrorismSubtypeID;
    }

    public void setTotalSumInsured(double totalSumInsured) {
        TotalSumInsured = totalSumInsured;
    }

    /**
     * Keeps the caller's list; for serialization to succeed, its FireViewInfo elements must
     * themselves be serializable.
     */
    public void setViewsList(ArrayList<FireViewInfo> viewsList) {
        this.viewsList = viewsList;
    }
}
