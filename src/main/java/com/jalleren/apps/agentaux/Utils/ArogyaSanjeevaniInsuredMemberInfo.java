/*
 * Holds one insured member's entry (name, relationship, date of birth, age and sum insured as
 * strings) with its discount state, grouping flags, premium rate, serial number and the
 * member-type rules it was matched to. Its natural order puts older members first, and the nested
 * comparators SortByPremiumRate and SortBySerialNo give the other two orders.
 * isEligibleForCalculation reads age and sumInsured, so both must be set to non-null strings
 * before it is called. The eligibility flag only moves from true to false by itself; only
 * setEligibleForCalcution can turn it back on. Instances are Serializable and link to an
 * ArogyaSanjeevaniMemberInfo.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArogyaSanjeevaniInsuredMemberInfo implements Serializable,Comparable<ArogyaSanjeevaniInsuredMemberInfo> {
    private String name;
    private String relationship;
    private String dateOfBirth;
    private String age;
    private String sumInsured;
    /**
     * Starts true. Once isEligibleForCalculation has set it false, it stays false until
     * setEligibleForCalcution(true) is called.
     */
    private boolean isEligibleForCalcution = true;
    /**
     * Only viewRenderInsurerObject gets an initial map, a LinkedHashMap that keeps insertion
     * order. discountMapForIndividual stays null until setDiscountMapForIndividual is called.
     */
    private Map<String, String> discountMapForIndividual, viewRenderInsurerObject = new LinkedHashMap<>();
    private double discountPercentage;
    /**
     * discountValue and additionalFlag both start at 0: additionalFlag through its initializer,
     * discountValue through the int default.
     */
    private int discountValue,additionalFlag = 0;
    private ArrayList<Integer> selectedDiscountForIndividual = new ArrayList<>();
    private boolean isGrouped = false;
    private boolean isPrimaryOfGroup = false;
    private boolean isPrimary = false;
    private double userChoiceDiscountPercentage;
    private ArogyaSanjeevaniMemberInfo arogyaSanjeevaniMemberInfo;
    private  int[] groupContains;
    private ArrayList<String> selectedDiscountDescriptionForIndividual = new ArrayList<>();
    /**
     * Re-checks only while the flag is still true, and returns true only if both age and
     * sumInsured are non-empty. Example: with age "" it returns false; a later setAge("30") still
     * gives false until setEligibleForCalcution(true). If age or sumInsured is null while the flag
     * is true, it throws NullPointerException.
     */
    public boolean isEligibleForCalculation() {
        if (isEligibleForCalcution) {
            isEligibleForCalcution = !(age.equalsIgnoreCase("")) && !(sumInsured.equalsIgnoreCase(""));
        }
        return isEligibleForCalcution;
    }
    /**
     * SortByPremiumRate reads this field directly, not through getPremiumRate.
     */
    private int premiumRate;


    /**
     * SortBySerialNo reads this field directly to order members.
     */
    private int serialNo;



    public boolean isPrimaryOfGroup() {
        return isPrimaryOfGroup;
    }

    public boolean isAdditionable() {
        return isAdditionable;
    }

    public int getAdditionalFlag() {
        return additionalFlag;
    }
    public void setAdditionalFlag(int flag) {
        this.additionalFlag = flag;
    }
    private boolean isAdditionable = false;

    public int getUserDecidableDiscountValue() {
        return userDecidableDiscountValue;
    }

    public void setUserDecidableDiscountValue(int userDecidableDiscountValue) {
        this.userDecidableDiscountValue = userDecidableDiscountValue;
    }

    /**
     * Returns the stored map itself, so changes the caller makes show up in this member.
     */
    public Map<String, String> getPrimaryInfo() {
        return viewRenderInsurerObject;
    }

    public void setAdditionable(boolean additionable) {
        isAdditionable = additionable;
    }

    public String getName() {
        return name;
    }

    private int userDecidableDiscountValue=0;

    public void setPrimaryOfGroup(boolean isPrimaryOfGroup) {
        this.isPrimaryOfGroup = isPrimaryOfGroup;
    }

    public void setEligibleForCalcution(boolean calculable) {
        this.isEligibleForCalcution = calculable;
    }

    public void setPrimaryInfo(Map<String, String> viewRenderInsurerObject) {
        this.viewRenderInsurerObject = viewRenderInsurerObject;
    }

    public void setUserChoiceDiscountPercentage(double userChoiceDiscountPercentage) {
        this.userChoiceDiscountPercentage = userChoiceDiscountPercentage;
    }

    public double getUserChoiceDiscountPercentage() {

        return userChoiceDiscountPercentage;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }


    public void setName(String name) {
        this.name = name;
    }

    public boolean isGrouped() {
        return isGrouped;
    }

    public void setGrouped(boolean grouped) {
        isGrouped = grouped;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public int[] getGroupContains() {
        return groupContains;
    }

    public void setGroupContains(int[] groupContains) {
        this.groupContains = groupContains;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public Map<String, String> getDiscountMapForIndividual() {
        return discountMapForIndividual;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * member's selection.
     */
    public ArrayList<Integer> getSelectedDiscountForIndividual() {
        return selectedDiscountForIndividual;
    }

    public void setSelectedDiscountForIndividual(ArrayList<Integer> selectedDiscountForIndividual) {
        this.selectedDiscountForIndividual = selectedDiscountForIndividual;
    }

    public void setDiscountMapForIndividual(Map<String, String> discountMapForIndividual) {
        this.discountMapForIndividual = discountMapForIndividual;
    }

    public void setPremiumRate(int premiumRate) {
        this.premiumRate = premiumRate;
    }

    public int getPremiumRate() {
        return premiumRate;
    }

    public ArogyaSanjeevaniMemberInfo getArogyaSanjeevaniMemberInfo() {
        return arogyaSanjeevaniMemberInfo;
    }

    public void setArogyaSanjeevaniMemberInfo(ArogyaSanjeevaniMemberInfo arogyaSanjeevaniMemberInfo) {
        this.arogyaSanjeevaniMemberInfo = arogyaSanjeevaniMemberInfo;
    }

    /**
     * Use it as a Comparator. compare puts a higher premiumRate first: rates 500 and 300 give -1,
     * so 500 sorts ahead. Its compareTo returns 0 for any argument.
     */
    public static class SortByPremiumRate implements Comparable<ArogyaSanjeevaniInsuredMemberInfo>, Comparator<ArogyaSanjeevaniInsuredMemberInfo> {

        @Override
        public int compareTo(ArogyaSanjeevaniInsuredMemberInfo o) {
            return 0;
        }

        @Override
        public int compare(ArogyaSanjeevaniInsuredMemberInfo o1, ArogyaSanjeevaniInsuredMemberInfo o2) {
            // Uses comparisons rather than a subtraction, so extreme int rates cannot overflow the
            // result.
            if (o1.premiumRate > o2.premiumRate) {
                return -1;
            } else if (o1.premiumRate < o2.premiumRate) {
                return 1;
            }
            return 0;
        }
    }
    /**
     * Use it as a Comparator. compare orders members by ascending serialNo: serials 1 and 2 give
     * -1, so 1 sorts ahead. Its compareTo returns 0 for any argument.
     */
    public static class SortBySerialNo implements Comparable<ArogyaSanjeevaniInsuredMemberInfo>, Comparator<ArogyaSanjeevaniInsuredMemberInfo> {


        @Override
        public int compareTo(ArogyaSanjeevaniInsuredMemberInfo o) {
            return 0;
        }

        @Override
        public int compare(ArogyaSanjeevaniInsuredMemberInfo o1, ArogyaSanjeevaniInsuredMemberInfo o2) {
            if (o1.serialNo> o2.serialNo) {
                return 1;
            } else if (o1.serialNo < o2.serialNo) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Sorts older members first. With this age "30" and o age "45" it returns 45 - 30 = 15, so
     * this member comes after o. Both ages must be non-null decimal integer strings, else
     * NullPointerException or NumberFormatException is thrown. Members with an empty age sort
     * after all others and compare equal among themselves.
     */
    @Override
    public int compareTo(ArogyaSanjeevaniInsuredMemberInfo o) {

        if(!o.getAge().equalsIgnoreCase("") && !getAge().equalsIgnoreCase("")) {
            return Integer.parseInt(o.getAge()) - Integer.parseInt(getAge());
        }
        // Reached only when at least one age is empty. Example: this member has "30" and o has "".
        // Boolean.compare(false, true) gives -1, so this member sorts first.
        return Boolean.compare(getAge().equalsIgnoreCase(""), o.getAge().equalsIgnoreCase(""));

    }
}
