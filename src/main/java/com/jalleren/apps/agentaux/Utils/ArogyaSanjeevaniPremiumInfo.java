/*
 * Holds one premium calculation result for an Arogya Sanjeevani quote: the policy and insured
 * members it was worked out for, the gross, net, GST and final payable amounts, and the flags and
 * texts recording which discounts and taxes were applied. Every method is a plain getter or
 * setter, so nothing is computed here and every amount is whatever the caller stored. Validity
 * travels with the result through isValid and errorMessage, so a reader can check one flag before
 * using any figure. Because it is Serializable, the object can be serialized whole only if the
 * policy info, the member list elements and the map contents are serializable too.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ArogyaSanjeevaniPremiumInfo implements Serializable {
    /**
     * Starts true, so a fresh object reads as valid until setValid(false) is called; errorMessage
     * starts empty rather than null, so it can be shown or compared without a null check.
     */
    private boolean isValid = true;
    private  String errorMessage = "";

    /**
     * Inputs the result was calculated for; both stay null until set, and the getters return the
     * same references, so changes made through the returned list appear here too.
     */
    private ArogyaSanjeevaniPolicyInfo arogyaSanjeevaniPolicyInfo;
    private ArrayList<ArogyaSanjeevaniInsuredMemberInfo> arogyaSanjeevaniInsuredMemberInfoList;

    private int policyType;
    /**
     * All amounts are ints that stay 0 until set, so any fractional figure has to be rounded by
     * the caller before it is stored.
     */
    private int grossPremiumRate;
    private  int netPremiumRate;
    private  int finalPaybalePremium;
    private int GSTvalue;
    /**
     * Defaults to 18, so getGSTPercentage returns 18 unless setGSTPercentage changes it; GSTvalue
     * is not derived from it here, so a caller that wants them to agree works it out, e.g. 18
     * percent of 10000 is 1800.
     */
    private int GSTPercentage = 18;

    /**
     * Percentage and description are kept as text and stay null until set, so the percentage must
     * be parsed before any arithmetic.
     */
    private String discountPercentage;
    private String discountDescription;
    /**
     * Group floater discounts have a direct flag and a user-choice flag, and individual discounts
     * have the same pair below; the four flags are independent, so nothing here stops two of them
     * being true at once.
     */
    private boolean isDirectGroupFloaterDiscountApplied = false;

    private int totalDiscount = 0;
    private int userDecidableDiscount = 0;
    /**
     * Flag, name and amount for an additional tax; they start false, empty and 0.
     */
    private boolean isOtherTaxApplied = false;

    private String taxName = "";
    private int taxValue = 0;

    /**
     * Family size is held as text and starts empty, not null.
     */
    private String currentFamilySize = "";

    /**
     * Created empty in the constructor so callers can add entries without a null check;
     * setSelectedDiscountForFloater can replace it with any list, including null.
     */
    private ArrayList<Integer> selectedDiscountForFloter;
    private boolean isUserChoiceGroupFloaterDiscountApplied = false;
    private boolean isUserChoiceIndividualDiscountApplied = false;
    private boolean isDirectIndividualDiscountApplied = false;

    /**
     * Text and percentage for a user-chosen discount, both strings that stay null until set.
     */
    private String UserChoiceDescription;
    private String userChoiceDiscountPercentage;

    /**
     * Raw Map with package access; the accessors expose it as Map<String, String>, and it stays
     * null until set.
     */
    Map discountMapForFloater;

    // Getter Methods

    public ArogyaSanjeevaniPremiumInfo() {
        // Only this list is created here; the other reference fields keep their declared defaults,
        // which are empty strings or null.
        this.selectedDiscountForFloter = new ArrayList<>();
    }

    public ArrayList<ArogyaSanjeevaniInsuredMemberInfo> getArogyaSanjeevaniInsuredMemberInfoList() {
        return arogyaSanjeevaniInsuredMemberInfoList;
    }

    public ArogyaSanjeevaniPolicyInfo getArogyaSanjeevaniPolicyInfo() {
        return arogyaSanjeevaniPolicyInfo;
    }

    public String getCurrentFamilySize() {
        return currentFamilySize;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public Map<String, String> getDiscountMapForFloater() {
        return discountMapForFloater;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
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

    public int getPolicyType() {
        return policyType;
    }

    public ArrayList<Integer> getSelectedDiscountForFloter() {
        return selectedDiscountForFloter;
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

    public String getUserChoiceDescription() {
        return UserChoiceDescription;
    }

    public String getUserChoiceDiscountPercentage() {
        return userChoiceDiscountPercentage;
    }

    public int getUserDecidableDiscount() {
        return userDecidableDiscount;
    }

    public boolean isDirectGroupFloaterDiscountApplied() {
        return isDirectGroupFloaterDiscountApplied;
    }

    public boolean isDirectIndividualDiscountApplied() {
        return isDirectIndividualDiscountApplied;
    }

    public boolean isOtherTaxApplied() {
        return isOtherTaxApplied;
    }

    public boolean isUserChoiceGroupFloaterDiscountApplied() {
        return isUserChoiceGroupFloaterDiscountApplied;
    }

    public boolean isUserChoiceIndividualDiscountApplied() {
        return isUserChoiceIndividualDiscountApplied;
    }

    public boolean isValid() {
        return isValid;
    }

    // Setter Methods

    public void setArogyaSanjeevaniInsuredMemberInfoList(ArrayList<ArogyaSanjeevaniInsuredMemberInfo> arogyaSanjeevaniInsuredMemberInfoList) {
        this.arogyaSanjeevaniInsuredMemberInfoList = arogyaSanjeevaniInsuredMemberInfoList;
    }

    public void setArogyaSanjeevaniPolicyInfo(ArogyaSanjeevaniPolicyInfo arogyaSanjeevaniPolicyInfo) {
        this.arogyaSanjeevaniPolicyInfo = arogyaSanjeevaniPolicyInfo;
    }

    public void setCurrentFamilySize(String currentFamilySize) {
        this.currentFamilySize = currentFamilySize;
    }

    public void setDirectGroupFloaterDiscountApplied(boolean directGroupFloaterDiscountApplied) {
        this.isDirectGroupFloaterDiscountApplied = directGroupFloaterDiscountApplied;
    }

    public void setDirectIndividualDiscountApplied(boolean directIndividualDiscountApplied) {
        this.isDirectIndividualDiscountApplied = directIndividualDiscountApplied;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setDiscountMapForFloater(Map<String, String> discountMapForFloater) {
        this.discountMapForFloater = discountMapForFloater;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFinalPaybalePremium(int finalPaybalePremium) {
        this.finalPaybalePremium = finalPaybalePremium;
    }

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

    public void setOtherTaxApplied(boolean otherTaxApplied) {
        isOtherTaxApplied = otherTaxApplied;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public void setSelectedDiscountForFloater(ArrayList<Integer> selectedDiscountForFloter) {
        this.selectedDiscountForFloter = selectedDiscountForFloter;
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

    public void setUserChoiceDescription(String userChoiceDescription) {
        UserChoiceDescription = userChoiceDescription;
    }

    public void setUserChoiceDiscountPercentage(String userChoiceDiscountPercentage) {
        this.userChoiceDiscountPercentage = userChoiceDiscountPercentage;
    }

    public void setUserChoiceGroupFloaterDiscountApplied(boolean userChoiceGroupFloaterDiscountApplied) {
        isUserChoiceGroupFloaterDiscountApplied = userChoiceGroupFloaterDiscountApplied;
    }

    public void setUserChoiceIndividualDiscountApplied(boolean userChoiceIndividualDiscountApplied) {
        isUserChoiceIndividualDiscountApplied = userChoiceIndividualDiscountApplied;
    }

    public void setUserDecidableDiscount(int userDecidableDiscount) {
        this.userDecidableDiscount = userDecidableDiscount;
    }

    /**
     * Clearing validity leaves any amounts already stored untouched, so readers should check
     * isValid before using them.
     */
    public void setValid(boolean valid) {
        isValid = valid;

    }
}
