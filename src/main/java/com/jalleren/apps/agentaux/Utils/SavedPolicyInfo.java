/*
 * Records one saved policy or quote: holder contact details, policy and company names, zone,
 * period, subtype, the chosen benefit and discount ID lists, and an embedded
 * PremiumCalculationInfo. It serves as a CommonSavedPolicyInfo, and the overridden getters read
 * this class's own fields. getPolicyExpiryDate and getPolicyNumber return the same fields as
 * getPolicyHolderPolicyExpiryDate and getPolicyHolderPolicyNumber. The four ID lists and
 * premiumCalculationInfo start as fresh empty objects, while the holder strings stay null until
 * set. All access is plain field reads and writes, with no checks or copying.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavedPolicyInfo implements Serializable, CommonSavedPolicyInfo {
    /**
     * isComparable defaults to true, while isRenewed and isPolicy default to false.
     */
    private boolean isRenewed = false;
    private boolean isComparable = true;
    private int policySubtypeID = 0;
    private int policyPeriod = 1;
    private String notApplicableReason = "";
    /**
     * Both IDs are 0 until set. policyTypeGUID is reached through getSavedPolicyPolicyTypeGUID and
     * setSavedPolicyPolicyTypeGUID.
     */
    private int savedPolicyID,policyTypeGUID;
    /**
     * Starts as a new PremiumCalculationInfo with that class's defaults, so the getter is non-null
     * until a caller sets null.
     */
    private PremiumCalculationInfo premiumCalculationInfo = new PremiumCalculationInfo();
    /**
     * These four lists are this object's own fields, separate from the similarly named ArrayList
     * fields inside premiumCalculationInfo. Nothing here keeps the two sets in step.
     */
    private List<Integer> selectedAdditionalBenefitList =  new ArrayList<>();
    private List<Integer> selectedAdditionalBenefitSubtypeList =  new ArrayList<>();
    private List<Integer> savedUserDecidableDiscountList =  new ArrayList<>();
    private List<Integer> savedUserDecidableDiscountSubtypeList =  new ArrayList<>();

    @Override
    public String getCompanyName() {
        return companyName;
    }

    public String getNotApplicableReason() {
        return notApplicableReason;
    }

    @Override
    public String getPolicyExpiryDate() {
        return policyHolderPolicyExpiryDate;
    }

    public String getPolicyHolderEmail() {
        return policyHolderEmail;
    }

    @Override
    public String getPolicyHolderMobile() {
        return policyHolderMobile;
    }

    @Override
    public String getPolicyHolderName() {
        return policyHolderName;
    }

    public String getPolicyHolderPolicyExpiryDate() {
        return policyHolderPolicyExpiryDate;
    }

    public String getPolicyHolderPolicyNumber() {
        return policyHolderPolicyNumber;
    }

    @Override
    public String getPolicyName() {
        return policyName;
    }

    @Override
    public String getPolicyNumber() {
        return policyHolderPolicyNumber;
    }

    public int getPolicyPeriod() {
        return policyPeriod;
    }

    public int getPolicySubtypeID() {
        return policySubtypeID;
    }

    /**
     * Returns the embedded object itself, so changes made through it are kept here.
     */
    public PremiumCalculationInfo getPremiumCalculationInfo() {
        return premiumCalculationInfo;
    }

    public int getSavedPolicyID() {
        return savedPolicyID;
    }

    public int getSavedPolicyPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public List<Integer> getSavedUserDecidableDiscountList() {
        return savedUserDecidableDiscountList;
    }

    public List<Integer> getSavedUserDecidableDiscountSubtypeList() {
        return savedUserDecidableDiscountSubtypeList;
    }

    public List<Integer> getSelectedAdditionalBenefitList() {
        return selectedAdditionalBenefitList;
    }

    public List<Integer> getSelectedAdditionalBenefitSubtypeList() {
        return selectedAdditionalBenefitSubtypeList;
    }

    /**
     * Zone is 0 until setSelectedZone runs, whereas PremiumCalculationInfo's zone starts at 1.
     */
    public int getSelectedZone() {
        return selectedZone;
    }

    public String getTravelPolicyPeriodDays() {
        return travelPolicyPeriodDays;
    }

    public boolean isComparable() {
        return isComparable;
    }

    @Override
    public boolean isPolicy() {
        return isPolicy;
    }

    public boolean isRenewed() {
        return isRenewed;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setComparable(boolean comparable) {
        isComparable = comparable;
    }

    public void setNotApplicableReason(String notApplicableReason) {
        this.notApplicableReason = notApplicableReason;
    }

    public void setPolicy(boolean policy) {
        isPolicy = policy;
    }

    public void setPolicyHolderEmail(String policyHolderEmail) {
        this.policyHolderEmail = policyHolderEmail;
    }

    public void setPolicyHolderMobile(String policyHolderMobile) {
        this.policyHolderMobile = policyHolderMobile;
    }

    public void setPolicyHolderName(String policyHolderName) {
        this.policyHolderName = policyHolderName;
    }

    public void setPolicyHolderPolicyExpiryDate(String policyHolderPolicyExpiryDate) {
        this.policyHolderPolicyExpiryDate = policyHolderPolicyExpiryDate;
    }

    public void setPolicyHolderPolicyNumber(String policyHolderPolicyNumber) {
        this.policyHolderPolicyNumber = policyHolderPolicyNumber;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyPeriod(int policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public void setPolicySubtypeID(int policySubtypeID) {
        this.policySubtypeID = policySubtypeID;
    }

    /**
     * Replaces the embedded object by reference. The previous instance is no longer reachable from
     * here.
     */
    public void setPremiumCalculationInfo(PremiumCalculationInfo premiumCalculationInfo) {
        this.premiumCalculationInfo = premiumCalculationInfo;
    }

    public void setRenewed(boolean renewed) {
        isRenewed = renewed;
    }

    public void setSavedPolicyID(int savedPolicyID) {
        this.savedPolicyID = savedPolicyID;
    }

    public void setSavedPolicyPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    /**
     * Stores the given list itself, so later changes to it by the caller show through the getter.
     */
    public void setSavedUserDecidableDiscountList(List<Integer> savedUserDecidableDiscountList) {
        this.savedUserDecidableDiscountList = savedUserDecidableDiscountList;
    }

    public void setSavedUserDecidableDiscountSubtypeList(List<Integer> savedUserDecidableDiscountSubtypeList) {
        this.savedUserDecidableDiscountSubtypeList = savedUserDecidableDiscountSubtypeList;
    }

    public void setSelectedAdditionalBenefitList(List<Integer> selectedAdditionalBenefitList) {
        this.selectedAdditionalBenefitList = selectedAdditionalBenefitList;
    }

    public void setSelectedAdditionalBenefitSubtypeList(List<Integer> selectedAdditionalBenefitSubtypeList) {
        this.selectedAdditionalBenefitSubtypeList = selectedAdditionalBenefitSubtypeList;
    }

    public void setSelectedZone(int selectedZone) {
        this.selectedZone = selectedZone;
    }

    public void setTravelPolicyPeriodDays(String travelPolicyPeriodDays) {
        this.travelPolicyPeriodDays = travelPolicyPeriodDays;
    }

    /**
     * Fields declared after the methods behave the same as those at the top. These strings stay
     * null until set, selectedZone is 0, and travelPolicyPeriodDays starts as "".
     */
    private String policyName;
    private String companyName;
    private boolean isPolicy = false;
    private String policyHolderName;
    private String policyHolderMobile;
    private String policyHolderEmail;
    private String policyHolderPolicyExpiryDate;
    private String policyHolderPolicyNumber;
    private int selectedZone;
    private String travelPolicyPeriodDays="";
}
