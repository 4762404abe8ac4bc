/*
 * Carries the inputs and results of one motor premium calculation as a mutable, serializable bean:
 * integer selection IDs and counts, long premium amounts, a double rate, seven string-keyed maps
 * of display rows, and links to a policy, a saved policy and a summary. Nothing here computes
 * anything; callers fill it through setters and read it through getters. The getters and setters
 * store and return the given references directly, so a map or list taken from a getter and changed
 * also changes this object. No call order is enforced, and every value stays at its Java default
 * until it is set.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field changes that value and makes earlier serialized forms fail
 * to load. Serialization also writes every referenced map, list and object, so each must be
 * serializable or null at that moment.
 */
public class MotorPremiumCalculationInfo extends Object implements Serializable {

    /**
     * Ints cap at Integer.MAX_VALUE (2147483647), so amounts kept here, such as Price or
     * NilDepreciationPremium, have a narrower range than the long amounts below. Moving a long
     * amount into one of these needs a cast, which silently truncates anything beyond that range.
     */
    private int CompanyID, MotorPolicyTypeID, NilDepreciationPremium, Price, PolicyPeriodTypeID,
            EngineProtectorBasePremium, AddOnPremiumApplyNoClaimDiscount, CurrentViewSubTypeID,
            WeightCapacityValue, ZoneID, AgeID, AgeTagID, MotorPolicyID, VirtualSectionID, VehicleTypeID,
            NoOfPassengers, KilowattID, DateOfRegistrationTagID, SpecialID, DetariffDiscount, CapacityID,
            CurrentSubViewSubTypeID, CurrentNCB;
    /**
     * Whole-number amounts: the setters take long, so a fractional premium must be rounded by the
     * caller before it is stored.
     */
    private long BasicTP, BasicOD, EnteredValue, FinalOD, FinalTP, FinalMotorPremium, Idv, AddOnPremium;
    /**
     * The only floating-point value here; unlike the long amounts it can hold a fractional rate,
     * and it defaults to 0.0.
     */
    private double OdBasicRate;
    /**
     * Seven separate maps, one per section, matching the seven map fields of SummaryInfo by name.
     * Nothing in these classes copies between the two, so keeping them in step is up to callers.
     * They are declared as Map, so whichever implementation is set decides key order and whether
     * nulls are allowed.
     */
    private Map<String, String> primaryInfo, thirdPartyInfo, ownDamageInfo, addOnInfo, finalPremiumInfo,
            ownDamageBasicInfo, thirdPartyBasicInfo;
    private MotorPolicyInfo motorPolicyInfo;
    /**
     * Typed as LinkedHashMap rather than Map, so iteration follows insertion order. A second put
     * with the same Integer key replaces the value but keeps the entry's original position.
     */
    private LinkedHashMap<Integer, String> savedAddOnViewsList;
    /**
     * Set explicitly to false, which is also the Java default. The accessors follow bean naming,
     * so they are isDisplayPremiumValues and setDisplayPremiumValues rather than repeating the
     * "is" prefix.
     */
    private boolean isDisplayPremiumValues = false, isFromComparison = false, isLoading = false;
    /**
     * Ordered list; getViewsList hands out this same instance, so callers that add or remove views
     * change what this object holds.
     */
    private ArrayList<ViewInfo> viewsList;
    /**
     * Back-link to a saved policy. SavedMotorPolicyInfo also holds a MotorPremiumCalculationInfo,
     * so the two can reference each other; Java serialization handles such a cycle by writing each
     * object once. Neither setter fills in the other side of the link.
     */
    private SavedMotorPolicyInfo savedMotorPolicyInfo;
    private SummaryInfo summaryInfo;

    /**
     * Leaves all references null and all numbers zero, so readers must handle null maps, lists and
     * links until they are first set.
     */
    public MotorPremiumCalculationInfo() {
    }

    /**
     * Returns the stored map itself, possibly null; every other map getter here behaves the same
     * way.
     */
    public Map<String, String> getAddOnInfo() {
        return addOnInfo;
    }

    public long getAddOnPremium() {
        return AddOnPremium;
    }

    public int getAddOnPremiumApplyNoClaimDiscount() {
        return AddOnPremiumApplyNoClaimDiscount;
    }

    public int getAgeID() {
        return AgeID;
    }

    public int getAgeTagID() {
        return AgeTagID;
    }

    public long getBasicOD() {
        return BasicOD;
    }

    public long getBasicTP() {
        return BasicTP;
    }

    public int getCapacityID() {
        return CapacityID;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public int getCurrentNCB() {
        return CurrentNCB;
    }

    public int getCurrentSubViewSubTypeID() {
        return CurrentSubViewSubTypeID;
    }

    public int getCurrentViewSubTypeID() {
        return CurrentViewSubTypeID;
    }

    public int getDateOfRegistrationTagID() {
        return DateOfRegistrationTagID;
    }

    public int getDetariffDiscount() {
        return DetariffDiscount;
    }

    public int getEngineProtectorBasePremium() {
        return EngineProtectorBasePremium;
    }

    public long getEnteredValue() {
        return EnteredValue;
    }

    public long getFinalMotorPremium() {
        return FinalMotorPremium;
    }

    public long getFinalOD() {
        return FinalOD;
    }

    public Map<String, String> getFinalPremiumInfo() {
        return finalPremiumInfo;
    }

    public long getFinalTP() {
        return FinalTP;
    }

    public long getIdv() {
        return Idv;
    }

    public int getKilowattID() {
        return KilowattID;
    }

    public int getMotorPolicyID() {
        return MotorPolicyID;
    }

    public MotorPolicyInfo getMotorPolicyInfo() {
        return motorPolicyInfo;
    }

    public int getMotorPolicyTypeID() {
        return MotorPolicyTypeID;
    }

    public int getNilDepreciationPremium() {
        return NilDepreciationPremium;
    }

    public int getNoOfPassengers() {
        return NoOfPassengers;
    }

    public double getOdBasicRate() {
        return OdBasicRate;
    }

    public Map<String, String> getOwnDamageBasicInfo() {
        return ownDamageBasicInfo;
    }

    public Map<String, String> getOwnDamageInfo() {
        return ownDamageInfo;
    }

    public int getPolicyPeriodTypeID() {
        return PolicyPeriodTypeID;
    }

    public int getPrice() {
        return Price;
    }

    public Map<String, String> getPrimaryInfo() {
        return primaryInfo;
    }

    public LinkedHashMap<Integer, String> getSavedAddOnViewsList() {
        return savedAddOnViewsList;
    }

    public SavedMotorPolicyInfo getSavedMotorPolicyInfo() {
        return savedMotorPolicyInfo;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public Map<String, String> getThirdPartyBasicInfo() {
        return thirdPartyBasicInfo;
    }

    public Map<String, String> getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public ArrayList<ViewInfo> getViewsList() {
        return viewsList;
    }

    public int getVirtualSectionID() {
        return VirtualSectionID;
    }

    public int getWeightCapacityValue() {
        return WeightCapacityValue;
    }

    public int getZoneID() {
        return ZoneID;
    }

    public boolean isDisplayPremiumValues() {
        return isDisplayPremiumValues;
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

    public void setAddOnPremium(long addOnPremium) {
        AddOnPremium = addOnPremium;
    }

    public void setAddOnPremiumApplyNoClaimDiscount(int addOnPremiumApplyNoClaimDiscount) {
        AddOnPremiumApplyNoClaimDiscount = addOnPremiumApplyNoClaimDiscount;
    }

    public void setAgeID(int ageID) {
        AgeID = ageID;
    }

    public void setAgeTagID(int ageTagID) {
        AgeTagID = ageTagID;
    }

    public void setBasicOD(long basicOD) {
        BasicOD = basicOD;
    }

    public void setBasicTP(long basicTP) {
        BasicTP = basicTP;
    }

    public void setCapacityID(int capacityID) {
        CapacityID = capacityID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public void setCurrentNCB(int currentNCB) {
        CurrentNCB = currentNCB;
    }

    public void setCurrentSubViewSubTypeID(int currentSubViewSubTypeID) {
        CurrentSubViewSubTypeID = currentSubViewSubTypeID;
    }

    public void setCurrentViewSubTypeID(int currentViewSubTypeID) {
        CurrentViewSubTypeID = currentViewSubTypeID;
    }

    public void setDateOfRegistrationTagID(int dateOfRegistrationTagID) {
        DateOfRegistrationTagID = dateOfRegistrationTagID;
    }

    public void setDetariffDiscount(int detariffDiscount) {
        DetariffDiscount = detariffDiscount;
    }

    public void setDisplayPremiumValues(boolean displayPremiumValues) {
        isDisplayPremiumValues = displayPremiumValues;
    }

    public void setEngineProtectorBasePremium(int engineProtectorBasePremium) {
        EngineProtectorBasePremium = engineProtectorBasePremium;
    }

    public void setEnteredValue(long enteredValue) {
        EnteredValue = enteredValue;
    }

    /**
     * Stores the value as given. Nothing here checks that it equals FinalOD plus FinalTP or any
     * other sum, so the caller must keep the figures consistent.
     */
    public void setFinalMotorPremium(long finalMotorPremium) {
        FinalMotorPremium = finalMotorPremium;
    }

    public void setFinalOD(long finalOD) {
        FinalOD = finalOD;
    }

    public void setFinalPremiumInfo(Map<String, String> finalPremiumInfo) {
        this.finalPremiumInfo = finalPremiumInfo;
    }

    public void setFinalTP(long finalTP) {
        FinalTP = finalTP;
    }

    public void setFromComparison(boolean fromComparison) {
        isFromComparison = fromComparison;
    }

    public void setIdv(long idv) {
        Idv = idv;
    }

    public void setKilowattID(int kilowattID) {
        KilowattID = kilowattID;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setMotorPolicyID(int motorPolicyID) {
        MotorPolicyID = motorPolicyID;
    }

    public void setMotorPolicyInfo(MotorPolicyInfo motorPolicyInfo) {
        this.motorPolicyInfo = motorPolicyInfo;
    }

    public void setMotorPolicyTypeID(int motorPolicyTypeID) {
        MotorPolicyTypeID = motorPolicyTypeID;
    }

    public void setNilDepreciationPremium(int nilDepreciationPremium) {
        NilDepreciationPremium = nilDepreciationPremium;
    }

    public void setNoOfPassengers(int noOfPassengers) {
        NoOfPassengers = noOfPassengers;
    }

    public void setOdBasicRate(double odBasicRate) {
        OdBasicRate = odBasicRate;
    }

    public void setOwnDamageBasicInfo(Map<String, String> ownDamageBasicInfo) {
        this.ownDamageBasicInfo = ownDamageBasicInfo;
    }

    public void setOwnDamageInfo(Map<String, String> ownDamageInfo) {
        this.ownDamageInfo = ownDamageInfo;
    }

    public void setPolicyPeriodTypeID(int policyPeriodTypeID) {
        PolicyPeriodTypeID = policyPeriodTypeID;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPrimaryInfo(Map<String, String> primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    /**
     * Takes the caller's map by reference, so later changes the caller makes to it show through
     * getSavedAddOnViewsList.
     */
    public void setSavedAddOnViewsList(LinkedHashMap<Integer, String> savedAddOnViewsList) {
        this.savedAddOnViewsList = savedAddOnViewsList;
    }

    public void setSavedMotorPolicyInfo(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        this.savedMotorPolicyInfo = savedMotorPolicyInfo;
    }

    public void setSpecialID(int specialID) {
        SpecialID = specialID;
    }

    public void setSummaryInfo(SummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public void setThirdPartyBasicInfo(Map<String, String> thirdPartyBasicInfo) {
        this.thirdPartyBasicInfo = thirdPartyBasicInfo;
    }

    public void setThirdPartyInfo(Map<String, String> thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public void setViewsList(ArrayList<ViewInfo> viewsList) {
        this.viewsList = viewsList;
    }

    public void setVirtualSectionID(int virtualSectionID) {
        VirtualSectionID = virtualSectionID;
    }

    public void setWeightCapacityValue(int weightCapacityValue) {
        WeightCapacityValue = weightCapacityValue;
    }

    /**
     * Like every int setter here, accepts any value, including zero and negatives, without checks.
     */
    public void setZoneID(int zoneID) {
        ZoneID = zoneID;
    }
}
