/*
 * Holds one insured member's inputs and computed premium state for a standard health quote, and
 * defines two orderings over members. Age and sum insured are kept as strings.
 * isEligibleForCalcution turns false when either of them is empty, and it stays false until
 * setEligibleForCalcution(true) is called. The natural ordering puts older members first and
 * members without an age last, while SortBySerialNo orders by serialNo ascending. The member links
 * to its StandardHealthMemberInfo, optional covers, discount and loading objects as given, and
 * keeps a display summary map in insertion order.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Because compareTo ranks by age, Collections.sort on a list of members gives the age order;
 * passing a SortBySerialNo instance gives the serial order instead. When a member is serialized,
 * every non-null linked object and the summary map's contents must be serializable too.
 */
public class StandardHealthInsuredMemberInfo implements Serializable, Comparable<StandardHealthInsuredMemberInfo>{
    public static class SortBySerialNo implements Comparable<StandardHealthInsuredMemberInfo>, Comparator<StandardHealthInsuredMemberInfo> {

        @Override
        public int compareTo(StandardHealthInsuredMemberInfo o) {
            return 0;
        }

        @Override
        public int compare(StandardHealthInsuredMemberInfo o1, StandardHealthInsuredMemberInfo o2) {
            // Compares with < and > rather than subtracting, so large serial numbers cannot
            // overflow. For serials 2 and 5 the result is -1, putting serial 2 first, and equal
            // serials give 0.
            if (o1.serialNo > o2.serialNo) {
                return 1;
            } else if (o1.serialNo < o2.serialNo) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    private String name;
    private String dateOfBirth;
    private String age;
    private String relationship;
    private String sumInsured;

    private int [] groupContains; //Index of the member which are grouped together
    private int memberPositionByAge;
    private int basicPremiumRate;
    private int updatedPremiumRate;
    private int serialNo;

    private boolean isGrouped = false; //Indicates whether the member is grouped or not
    private boolean isPrimaryOfGroup = false; //Indicates primary member of the group or not

    private boolean isEligibleForCalcution = true;

    private int ageSlabId = 0;

    private StandardHealthMemberInfo standardHealthMemberInfo;
    private List<StandardHealthOptionalCoverInfo> optionalCoverInfoList;
    private StandardHealthDiscountInfo standardHealthDiscountInfo;
    private StandardHealthLoadingInfo standardHealthLoadingInfo;

    /**
     * Being a LinkedHashMap, it returns entries in the order they were put. It is declared as a
     * raw Map but getSummaryInsurerObject returns it as Map<String, String>, so only String keys
     * and values should go in.
     */
    Map summaryInsurerObject = new LinkedHashMap(); //Summary of the insured member for display
    private int additionalFlag =  0;

    public StandardHealthInsuredMemberInfo() {
    }

    public int getAdditionalFlag() {
        return additionalFlag;
    }

    public String getAge() {
        return age;
    }

    public int getAgeSlabId() {
        return ageSlabId;
    }

    public int getBasicPremiumRate() {
        return basicPremiumRate;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int[] getGroupContains() {
        return groupContains;
    }

    public int getMemberPositionByAge() {
        return memberPositionByAge;
    }

    public String getName() {
        return name;
    }

    public List<StandardHealthOptionalCoverInfo> getOptionalCoverInfoList() {
        return optionalCoverInfoList;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public StandardHealthDiscountInfo getStandardHealthDiscountInfo() {
        return standardHealthDiscountInfo;
    }

    public StandardHealthLoadingInfo getStandardHealthLoadingInfo() {
        return standardHealthLoadingInfo;
    }

    public StandardHealthMemberInfo getStandardHealthMemberInfo() {
        return standardHealthMemberInfo;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public Map<String, String> getSummaryInsurerObject() {
        return summaryInsurerObject;
    }

    public int getUpdatedPremiumRate() {
        return updatedPremiumRate;
    }

    /**
     * Re-checks only while the flag is still true. If age or sumInsured is the empty string, the
     * flag becomes false, and later calls return false without reading the fields again. For
     * example, age "34" with sumInsured "" gives false, and setting sumInsured to "500000"
     * afterwards still gives false until setEligibleForCalcution(true). While the flag is true,
     * age and sumInsured must both be non-null, since equalsIgnoreCase is called on them.
     */
    public boolean isEligibleForCalcution() {

        if (isEligibleForCalcution) {
            isEligibleForCalcution = !age.equalsIgnoreCase("") && !sumInsured.equalsIgnoreCase("");
        }

        return isEligibleForCalcution;
    }

    public boolean isGrouped() {
        return isGrouped;
    }

    public boolean isPrimaryOfGroup() {
        return isPrimaryOfGroup;
    }

    public void setAdditionalFlag(int additionalFlag) {
        this.additionalFlag = additionalFlag;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeSlabId(int ageSlabId) {
        this.ageSlabId = ageSlabId;
    }

    public void setBasicPremiumRate(int basicPremiumRate) {
        this.basicPremiumRate = basicPremiumRate;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * This is the only way back after isEligibleForCalcution has latched to false. Passing true
     * makes the next isEligibleForCalcution call re-check age and sum insured.
     */
    public void setEligibleForCalcution(boolean isEligibleForCalcution) {
        this.isEligibleForCalcution = isEligibleForCalcution;
    }

    public void setGroupContains(int[] groupContains) {
        this.groupContains = groupContains;
    }

    public void setGrouped(boolean isGrouped) {
        this.isGrouped = isGrouped;
    }

    public void setMemberPositionByAge(int memberPositionByAge) {
        this.memberPositionByAge = memberPositionByAge;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionalCoverInfoList(List<StandardHealthOptionalCoverInfo> optionalCoverInfoList) {
        this.optionalCoverInfoList = optionalCoverInfoList;
    }

    public void setPrimaryOfGroup(boolean isPrimaryOfGroup) {
        this.isPrimaryOfGroup = isPrimaryOfGroup;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setStandardHealthDiscountInfo(StandardHealthDiscountInfo standardHealthDiscountInfo) {
        this.standardHealthDiscountInfo = standardHealthDiscountInfo;
    }

    public void setStandardHealthLoadingInfo(StandardHealthLoadingInfo standardHealthLoadingInfo) {
        this.standardHealthLoadingInfo = standardHealthLoadingInfo;
    }

    public void setStandardHealthMemberInfo(StandardHealthMemberInfo standardHealthMemberInfo) {
        this.standardHealthMemberInfo = standardHealthMemberInfo;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    /**
     * Replaces the insertion-ordered map created at construction, so iteration order becomes
     * whatever the caller's map provides.
     */
    public void setSummaryInsurerObject(Map<String, String> summaryInsurerObject) {
        this.summaryInsurerObject = summaryInsurerObject;
    }

    public void setUpdatedPremiumRate(int updatedPremiumRate) {
        this.updatedPremiumRate = updatedPremiumRate;
    }

    @Override
    public int compareTo(StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo) {
        // Sorts by age, highest first, by taking the other age minus this one. For example, this
        // "30" and other "45" give 15, so this member goes after the older one. A member with an
        // empty age sorts after all others. Ages must parse as integers, or parseInt throws
        // NumberFormatException.
        if (!standardHealthInsuredMemberInfo.getAge().equalsIgnoreCase("") && !getAge().equalsIgnoreCase("")) {
            // Both ages are parsed on every comparison. An age with leading or trailing spaces
            // also makes parseInt throw.
            return Integer.parseInt(standardHealthInsuredMemberInfo.getAge()) - Integer.parseInt(this.age);
        } else {
            // Reached when at least one age is empty. Boolean.compare ranks false before true, so
            // the empty side compares greater. Two empty ages give 0 and keep their relative order
            // under a stable sort. Both ages must be non-null here as well.
            return Boolean.compare(getAge().equalsIgnoreCase(""), standardHealthInsuredMemberInfo.getAge().equalsIgnoreCase(""));
        }
    }
}
