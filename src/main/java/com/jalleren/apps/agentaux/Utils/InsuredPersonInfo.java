/*
 * Holds one insured member's details: identity, age, premium values and flags, plus per-member
 * lists and maps of selected benefits, discounts, loadings and properties. Members can be ordered
 * two ways. The natural order from compareTo puts older valid ages first. The nested
 * SortBySerialNo comparator orders by serialNO ascending. The seven lists start empty, while the
 * maps and the two property lists start null until their setters run. Getters hand back the stored
 * references themselves, so callers that mutate a returned collection change this member's data.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class InsuredPersonInfo implements Serializable, Cloneable, Comparable<InsuredPersonInfo> {
    /**
     * These maps and the two property lists have no initializer, so each getter returns null until
     * the matching setter has been called; callers must check for null before iterating.
     */
    private Map<Integer, String> coverSumInsuredForIndividual;
    private List<String> additionalPropertyKey;
    private List<String> additionalPropertyValue;
    private Map<String, String> coverIndividual;
    private Map<String, int[]> coverIndividualYearlyBasis;
    private Map<String, String> discountIndividual;


    public Map<Integer, String> getCoverSumInsuredForIndividual() {
        return coverSumInsuredForIndividual;
    }

    /**
     * Starts null and is set independently of the loadingCoverIndividual list, which starts empty;
     * no code here keeps the two in step.
     */
    private Map<String, String> loadingCoverIndividualMap;


    public String getInsurerActualAge() {
        return insurerActualAge;
    }

    public void setInsurerActualAge(String insurerActualAge) {
        this.insurerActualAge = insurerActualAge;
    }

    /**
     * Natural ordering used by Collections.sort or sorted collections when no comparator is given;
     * it compares only insurerAge, so two members with equal ages compare as 0 even if every other
     * field differs.
     */
    @Override
    public int compareTo(@NonNull InsuredPersonInfo insuredPersonInfo) {
        // When both ages pass isValidAge the result is the other's age minus this one, which sorts
        // descending. For example, this "30" against other "45" gives 15, so this member sorts
        // after the older one.
        if (AgentAuxHelper.isValidAge(insuredPersonInfo.getInsurerAge()) && AgentAuxHelper.isValidAge(insurerAge)) {
            return Integer.parseInt(insuredPersonInfo.getInsurerAge()) - Integer.parseInt(insurerAge);
        } else {
            // A member whose age fails AgentAuxHelper.isValidAge sorts after all others, and
            // no invalid age is parsed.
            return Boolean.compare(!AgentAuxHelper.isValidAge(insurerAge), !AgentAuxHelper.isValidAge(insuredPersonInfo.getInsurerAge()));
        }
    }

    /**
     * Comparator passed explicitly to a sort to order members by serialNO instead of age; it reads
     * the private field directly, which the nested class may do. Its compareTo returns 0 for any
     * argument, so only compare carries an ordering.
     */
    public static class SortBySerialNo implements Comparable<InsuredPersonInfo>, Comparator<InsuredPersonInfo> {
        @Override
        public int compareTo(@NonNull InsuredPersonInfo insuredPersonInfo) {
            return 0;
        }

        @Override
        public int compare(InsuredPersonInfo insuredPersonInfo, InsuredPersonInfo t1) {
            // Explicit comparisons instead of subtraction keep extreme values from overflowing.
            // For example, serialNO 2 against 5 returns -1, so 2 comes first; equal numbers return
            // 0.
            if (insuredPersonInfo.serialNO > t1.serialNO)
                return 1;
            else if (insuredPersonInfo.serialNO < t1.serialNO)
                return -1;
            else
                return 0;
        }
    }

    /**
     * Object.clone copies field values only, so the copy shares the same ArrayList, Map and int[]
     * objects as the original. Mutating a list through one is visible in the other, but replacing
     * it through a setter is not. Implementing Cloneable is what lets super.clone succeed instead
     * of throwing.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Sort key for SortBySerialNo; it defaults to 0, so members whose number was never set all
     * tie.
     */
    private int serialNO;
    private long insurerPersonId = 0;
    private String insurerName = "";
    private String insurerDOB = "";
    /**
     * Kept as a string and parsed by compareTo only after AgentAuxHelper.isValidAge accepts it, so
     * the default "" or a non-numeric value never reaches Integer.parseInt there.
     */
    private String insurerAge = "";
    /**
     * Has no initializer, so unlike the other string fields it starts null until
     * setInsurerActualAge is called.
     */
    private String insurerActualAge;
    private String insurerGender = "";
    private String reltionShip = "";
    private String sumInsured = "";
    private String threshold = "";
    private String basicPremiumRate = "";
    private String premiumRate = "";
    private String errorMessage = "";


    private float discountForRelationship = 0.0F;
    private boolean DiscountPremiumForRelationship = false;
    /**
     * Calculatable and isProposerAsInsurer default to true, while the other two flags default to
     * false; a new member counts as calculable unless told otherwise.
     */
    private boolean Calculatable = true;
    private boolean isPrimaryMember = false;
    private boolean isProposerAsInsurer = true;

    public int getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(int memberPosition) {
        this.memberPosition = memberPosition;
    }

    /**
     * Defaults to 0 and is separate from serialNO; neither ordering reads it.
     */
    private int memberPosition = 0;


    /**
     * These lists start empty rather than null, so callers may add to them straight away; each
     * setter swaps in the caller's list reference without copying it.
     */
    private ArrayList<Integer> selectedAdditionalBenefitForIndividual = new ArrayList<>();
    private ArrayList<Integer> selectedAdditionalBenefitSubTypeForIndividual = new ArrayList<>();
    private ArrayList<Integer> userDecidedDiscountListForIndividual = new ArrayList<>();
    private ArrayList<Integer> userDecidedDiscountSubtypeListForIndividual = new ArrayList<>();
    private ArrayList<Integer> loadingCoverIndividual = new ArrayList<>();
    private ArrayList<Integer> selectedAdditionalPropertiesForIndividual = new ArrayList<>();
    private ArrayList<Integer> selectedAdditionalPropertySubtypesForIndividual = new ArrayList<>();

    public String getPropertyDenotation() {
        return propertyDenotation;
    }

    public void setPropertyDenotation(String propertyDenotation) {
        this.propertyDenotation = propertyDenotation;
    }

    private String propertyDenotation = "";

    public String getDependentDescription() {
        return dependentDescription;
    }

    public void setDependentDescription(String dependentDescription) {
        this.dependentDescription = dependentDescription;
    }

    public float getDependentDescriptionPercentage() {
        return dependentDescriptionPercentage;
    }

    public void setDependentDescriptionPercentage(float dependentDescriptionPercentage) {
        this.dependentDescriptionPercentage = dependentDescriptionPercentage;
    }

    private String dependentDescription = "";
    /**
     * Defaults to 0.0 because it has no initializer.
     */
    private float dependentDescriptionPercentage;
    private int additionalMemberFlag = 0;


    public void setErrormessage(String errormessage) {
    }


    public int getAdditionalMemberFlag() {
        return additionalMemberFlag;
    }

    public void setAdditionalMemberFlag(int additionalMemberFlag) {
        this.additionalMemberFlag = additionalMemberFlag;
    }


    /**
     * Plain int amount defaulting to 0, with no check on sign or range in its setter.
     */
    private int individualUserDecidablePremiumAmount = 0;

    public long getInsurerPersonId() {
        return insurerPersonId;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public String getInsurerDOB() {
        return insurerDOB;
    }

    /**
     * Returns the raw string, which may be "" or not numeric; parse it only after
     * AgentAuxHelper.isValidAge accepts it, as compareTo does.
     */
    public String getInsurerAge() {


        return insurerAge;
    }

    public String getInsurerGender() {
        return insurerGender;
    }

    public String getReltionShip() {
        return reltionShip;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getBasicPremiumRate() {
        return basicPremiumRate;
    }

    public String getPremiumRate() {
        return premiumRate;
    }

    public boolean isCalculatable() {
        return Calculatable;
    }

    public boolean isPrimaryMember() {
        return isPrimaryMember;
    }

    public boolean isProposerAsInsurer() {
        return isProposerAsInsurer;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the live list, not a copy, so any add or remove by the caller changes this member.
     */
    public ArrayList<Integer> getSelectedAdditionalBenefitForIndividual() {
        return selectedAdditionalBenefitForIndividual;
    }

    public ArrayList<Integer> getSelectedAdditionalBenefitSubTypeForIndividual() {
        return selectedAdditionalBenefitSubTypeForIndividual;
    }

    public ArrayList<Integer> getUserDecidedDiscountListForIndividual() {
        return userDecidedDiscountListForIndividual;
    }

    public ArrayList<Integer> getUserDecidedDiscountSubtypeListForIndividual() {
        return userDecidedDiscountSubtypeListForIndividual;
    }

    public ArrayList<Integer> getLoadingCoverIndividual() {
        return loadingCoverIndividual;
    }

    public ArrayList<Integer> getSelectedAdditionalPropertiesForIndividual() {
        return selectedAdditionalPropertiesForIndividual;
    }

    public ArrayList<Integer> getSelectedAdditionalPropertySubtypesForIndividual() {
        return selectedAdditionalPropertySubtypesForIndividual;
    }

    public int getSerialNO() {
        return serialNO;
    }

    public void setSerialNO(int serialNO) {
        this.serialNO = serialNO;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list also show up
     * here; a null argument replaces the empty default with null.
     */
    public void setLoadingCoverIndividual(ArrayList<Integer> loadingCoverIndividual) {
        this.loadingCoverIndividual = loadingCoverIndividual;
    }

    public void setLoadingCoverIndividualMap(Map<String, String> loadingCoverIndividualMap) {
        this.loadingCoverIndividualMap = loadingCoverIndividualMap;
    }

    public void setInsurerPersonId(long insurerPersonId) {
        this.insurerPersonId = insurerPersonId;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public void setInsurerDOB(String insurerDOB) {
        this.insurerDOB = insurerDOB;
    }

    public void setInsurerAge(String insurerAge) {
        this.insurerAge = insurerAge;
    }

    public void setInsurerGender(String insurerGender) {
        this.insurerGender = insurerGender;
    }

    public void setReltionShip(String reltionShip) {
        this.reltionShip = reltionShip;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setBasicPremiumRate(String basicPremiumRate) {
        this.basicPremiumRate = basicPremiumRate;
    }

    public void setPremiumRate(String premiumRate) {
        this.premiumRate = premiumRate;
    }

    public void setCalculatable(boolean calculatable) {
        Calculatable = calculatable;
    }

    public void setPrimaryMember(boolean primaryMember) {
        isPrimaryMember = primaryMember;
    }

    public void setProposerAsInsurer(boolean proposerAsInsurer) {
        isProposerAsInsurer = proposerAsInsurer;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSelectedAdditionalBenefitForIndividual(ArrayList<Integer> selectedAdditionalBenefitForIndividual) {
        this.selectedAdditionalBenefitForIndividual = selectedAdditionalBenefitForIndividual;
    }

    public void setSelectedAdditionalBenefitSubTypeForIndividual(ArrayList<Integer> selectedAdditionalBenefitSubTypeForIndividual) {
        this.selectedAdditionalBenefitSubTypeForIndividual = selectedAdditionalBenefitSubTypeForIndividual;
    }

    public void setUserDecidedDiscountListForIndividual(ArrayList<Integer> userDecidedDiscountListForIndividual) {
        this.userDecidedDiscountListForIndividual = userDecidedDiscountListForIndividual;
    }

    public void setUserDecidedDiscountSubtypeListForIndividual(ArrayList<Integer> userDecidedDiscountSubtypeListForIndividual) {
        this.userDecidedDiscountSubtypeListForIndividual = userDecidedDiscountSubtypeListForIndividual;
    }

    public void setSelectedAdditionalPropertiesForIndividual(ArrayList<Integer> selectedAdditionalPropertiesForIndividual) {
        this.selectedAdditionalPropertiesForIndividual = selectedAdditionalPropertiesForIndividual;
    }

    public void setSelectedAdditionalPropertySubtypesForIndividual(ArrayList<Integer> selectedAdditionalPropertySubtypesForIndividual) {
        this.selectedAdditionalPropertySubtypesForIndividual = selectedAdditionalPropertySubtypesForIndividual;
    }


    /**
     * Key and value lists are set separately and start null; nothing in this class checks that
     * their sizes match.
     */
    public List<String> getAdditionalPropertyKey() {
        return additionalPropertyKey;
    }

    public void setAdditionalPropertyKey(List<String> additionalPropertyKey) {
        this.additionalPropertyKey = additionalPropertyKey;
    }

    public List<String> getAdditionalPropertyValue() {
        return additionalPropertyValue;
    }

    public void setAdditionalPropertyValue(List<String> additionalPropertyValue) {
        this.additionalPropertyValue = additionalPropertyValue;
    }

    public Map<String, String> getCoverIndividual() {
        return coverIndividual;
    }


    public void setCoverIndividual(Map<String, String> coverIndividual) {
        this.coverIndividual = coverIndividual;
    }


    public Map<String, String> getDiscountIndividual() {
        return discountIndividual;
    }


    public void setDiscountIndividual(Map<String, String> discountIndividual) {
        this.discountIndividual = discountIndividual;
    }


    public Map<String, String> getLoadingCoverIndividualMap() {
        return loadingCoverIndividualMap;
    }


    public float getDiscountForRelationship() {
        return discountForRelationship;
    }

    public void setDiscountForRelationship(float discountForRelationship) {
        this.discountForRelationship = discountForRelationship;
    }

    public boolean isDiscountPremiumForRelationship() {
        return DiscountPremiumForRelationship;
    }

    public void setDiscountPremiumForRelationship(boolean discountPremiumForRelationship) {
        DiscountPremiumForRelationship = discountPremiumForRelationship;
    }


    public int getIndividualUserDecidablePremiumAmount() {
        return individualUserDecidablePremiumAmount;
    }

    public void setIndividualUserDecidablePremiumAmount(int individualUserDecidablePremiumAmount) {
        this.individualUserDecidablePremiumAmount = individualUserDecidablePremiumAmount;
    }

    /**
     * The int[] values are returned as stored, so writing into an array changes this member's
     * data.
     */
    public Map<String, int[]> getCoverIndividualYearlyBasis() {
        return coverIndividualYearlyBasis;
    }

    public void setCoverIndividualYearlyBasis(Map<String, int[]> coverIndividualYearlyBasis) {
        this.coverIndividualYearlyBasis = coverIndividualYearlyBasis;
    }

    /**
     * Unlike the other maps, this one is keyed by Integer rather than String.
     */
    public void setCoverSumInsuredForIndividual(Map<Integer, String> coverSumInsuredForIndividual) {
        this.coverSumInsuredForIndividual = coverSumInsuredForIndividual;
    }
}
