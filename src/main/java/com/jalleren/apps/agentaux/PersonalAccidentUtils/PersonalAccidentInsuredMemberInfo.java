/*
 * Holds the state of one insured person in a policy: relationship, name, age, sum insured, premium
 * rate strings, discount figures, grouping flags and a summary map. Its natural ordering,
 * compareTo, sorts members by age from oldest to youngest and puts members without an age last.
 * The nested SortByRelationShipId comparator orders them by serial number instead. Numeric values
 * such as age and the premium rates are kept as strings, so the ordering code parses age when it
 * compares.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public class PersonalAccidentInsuredMemberInfo implements Serializable, Comparable<PersonalAccidentInsuredMemberInfo> {
	/**
	 * additionalFlag and discountValue start at 0 explicitly; the other ints default to 0 as well.
	 */
	private int relationshipTypeGUID, maxNoOfPersons, additionalFlag = 0, serialNo, discountValue = 0;
	private int[] groupContains;
	private double discountPercentage;
	private long savedPolicyPersonInfoID;
	private boolean isGrouped = false, isCalculable = false, isPrimaryOfGroup = false, isGrouping = false;
	/**
	 * The three premium rate strings start as "0" and errorMessage as "". Name, age, relationship,
	 * sum insured and date of birth stay null until set.
	 */
	private String relationship, name, age, sumInsured, premiumRate = "0", dateOfBirth, errorMessage = "", basicPremiumRate = "0", addOnPremiumRate = "0";
	private Map<String, String> personalAccidentInsuredPersonInfo;
	
	public String getAddOnPremiumRate() {
		return addOnPremiumRate;
	}
	
	public int getAdditionalFlag() {
		return additionalFlag;
	}
	
	public String getAge() {
		return age;
	}
	
	public String getBasicPremiumRate() {
		return basicPremiumRate;
	}
	
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	
	public double getDiscountPercentage() {
		return discountPercentage;
	}
	
	public int getDiscountValue() {
		return discountValue;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public int[] getGroupContains() {
		return groupContains;
	}
	
	/**
	 * The stored id is a long, but this getter returns it widened to double. Values above 2^53 can
	 * lose precision on the way out.
	 */
	public double getInsurerPersonId() {
		return savedPolicyPersonInfoID;
	}
	
	public int getMaxNoOfPerSON() {
		return maxNoOfPersons;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPremiumRate() {
		return premiumRate;
	}
	
	public String getRelationship() {
		return relationship;
	}
	
	public int getRelationshipTypeGUID() {
		return relationshipTypeGUID;
	}
	
	public int getSerialNo() {
		return serialNo;
	}
	
	public String getSumInsured() {
		return sumInsured;
	}
	
	public Map<String, String> getSummaryInfo() {
		return personalAccidentInsuredPersonInfo;
	}
	
	public boolean isCalculable() {
		return isCalculable;
	}
	
	public boolean isGrouped() {
		return isGrouped;
	}
	
	public boolean isGrouping() {
		return isGrouping;
	}
	
	public boolean isPrimaryOfGroup() {
		return isPrimaryOfGroup;
	}
	
	public void setAddOnPremiumRate(String addOnPremiumRate) {
		this.addOnPremiumRate = addOnPremiumRate;
	}
	
	public void setAdditionalFlag(int additionalFlag) {
		this.additionalFlag = additionalFlag;
	}
	
	public void setAge(String age) {
		this.age = age;
	}
	
	public void setBasicPremiumRate(String basicPremiumRate) {
		this.basicPremiumRate = basicPremiumRate;
	}
	
	public void setCalculable(boolean isCalculable) {
		this.isCalculable = isCalculable;
	}
	
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	
	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}
	
	public void setDiscountValue(int discountValue) {
		this.discountValue = discountValue;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setGroupContains(int[] groupContains) {
		this.groupContains = groupContains;
	}
	
	public void setGrouped(boolean isGrouped) {
		this.isGrouped = isGrouped;
	}
	
	public void setGrouping(boolean isGrouping) {
		this.isGrouping = isGrouping;
	}
	
	public void setInsurerPersonId(long savedPoliyPersonInfoID) {
		this.savedPolicyPersonInfoID = savedPoliyPersonInfoID;
	}
	
	public void setMaxNoOfPerSON(int maxNoOfPerSON) {
		maxNoOfPersons = maxNoOfPerSON;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPremiumRate(String premiumRate) {
		this.premiumRate = premiumRate;
	}
	
	public void setPrimaryOfGroup(boolean isPrimaryOfGroup) {
		this.isPrimaryOfGroup = isPrimaryOfGroup;
	}
	
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	
	public void setRelationshipTypeGUID(int relationshipTypeGUID) {
		this.relationshipTypeGUID = relationshipTypeGUID;
	}
	
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}
	
	public void setSumInsured(String sumInsured) {
		this.sumInsured = sumInsured;
	}
	
	public void setSummaryInfo(Map<String, String> personalAccidentInsuredPersonInfo) {
		this.personalAccidentInsuredPersonInfo = personalAccidentInsuredPersonInfo;
	}
	
	@Override
	public int compareTo(PersonalAccidentInsuredMemberInfo inputObj) {
		// Both ages must be non-null and non-empty to take the numeric path. Subtracting this age
		// from the other age sorts older members first. For example, this "30" and the other "45"
		// give 45 - 30 = 15, so this sorts after. An age that is not an integer makes
		// Integer.parseInt throw NumberFormatException.
		if (inputObj.getAge() != null && this.getAge() != null && !inputObj.getAge().equalsIgnoreCase("") && !this.getAge().equalsIgnoreCase("")) {
			return Integer.parseInt(inputObj.getAge()) - Integer.parseInt(this.age);
		} else {
			// Reached when either age is missing (null or empty). Boolean.compare ranks true above
			// false, so a member without an age sorts after one with an age. For example, this
			// missing and the other "40" give compare(true, false) = 1. Two members without ages
			// compare equal.
			return Boolean.compare(this.age == null || this.age.equalsIgnoreCase(""), inputObj.getAge() == null || inputObj.getAge().equalsIgnoreCase(""));
		}
	}
	
	/**
	 * Sorts by serial number in ascending order. For example, serial numbers 3 and 1 give
	 * Integer.compare(3, 1) = 1, so the first argument sorts after the second.
	 */
	public static class SortByRelationShipId implements Comparable<PersonalAccidentInsuredMemberInfo>, Comparator<PersonalAccidentInsuredMemberInfo> {
		@Override
		public int compare(PersonalAccidentInsuredMemberInfo personalAccidentInsuredMemberInfo_1, PersonalAccidentInsuredMemberInfo personalAccidentInsuredMemberInfo_2) {
			return Integer.compare(personalAccidentInsuredMemberInfo_1.getSerialNo(), personalAccidentInsuredMemberInfo_2.getSerialNo());
		}
		
		@Override
		public int compareTo(PersonalAccidentInsuredMemberInfo object) {
			// Returns 0 for any argument, so only compare gives an ordering.
			return 0;
		}
	}
}
