/*
 * Holds the descriptive and configuration data for one personal accident policy: ids, a person
 * count range, names, premium type, currency and option flags. Two getters derive their result
 * instead of returning the field directly. The premium rate currency passes through the shared
 * currency formatter, and the short note is replaced by "" when missing.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;

import java.io.Serializable;

public class PersonalAccidentPolicyInfo implements Serializable {
	private int PolicyTypeGUID, CompanyGUID, MinNoOfPersons, MaxNoOfPersons, policyCategoryTypeID;
	private String PolicyName, PolicyImageIconName, PremiumType, premiumRateCurrency;
	/**
	 * CreatedDate starts as "", while familySize and shortNoteMessage stay null until set.
	 */
	private String CreatedDate = "", familySize, shortNoteMessage;
	/**
	 * All four option flags default to false. Their setters for income-based limit and sum insured
	 * variant carry an "Is" prefix in the name.
	 */
	private boolean MaxLimitBasedOnIncome, ZoneApplicable, SumInsuredVariant, DiscountApplicable;
	
	public int getCompanyGUID() {
		return CompanyGUID;
	}
	
	public String getCreatedDate() {
		return CreatedDate;
	}
	
	public String getFamilySize() {
		return familySize;
	}
	
	public int getMaxNoOfPersons() {
		return MaxNoOfPersons;
	}
	
	public int getMinNoOfPersons() {
		return MinNoOfPersons;
	}
	
	public int getPolicyCategoryTypeID() {
		return policyCategoryTypeID;
	}
	
	public String getPolicyImageIconName() {
		return PolicyImageIconName;
	}
	
	public String getPolicyName() {
		return PolicyName;
	}
	
	public int getPolicyTypeGUID() {
		return PolicyTypeGUID;
	}
	
	/**
	 * Null and empty values both go to the formatter as "", so CurrencyFormatString never receives
	 * null from here. Any other value, including one that is only spaces, is passed through
	 * unchanged.
	 */
	public String getPremiumRateCurrency() {
		if (premiumRateCurrency != null && !premiumRateCurrency.equalsIgnoreCase("")) {
			return AgentAuxUtils.CurrencyFormatString(premiumRateCurrency);
		} else {
			return AgentAuxUtils.CurrencyFormatString("");
		}
	}
	
	public String getPremiumType() {
		return PremiumType;
	}
	
	/**
	 * Callers never get null. A null or empty note comes back as "", and any other text, including
	 * whitespace, is returned unchanged.
	 */
	public String getShortNoteMessage() {
		if (shortNoteMessage == null || shortNoteMessage.isEmpty()) {
			return "";
		} else {
			return shortNoteMessage;
		}
	}

	public boolean isDiscountApplicable() {
		return DiscountApplicable;
	}
	
	public boolean isMaxLimitBasedOnIncome() {
		return MaxLimitBasedOnIncome;
	}
	
	public boolean isSumInsuredVariant() {
		return SumInsuredVariant;
	}
	
	public boolean isZoneApplicable() {
		return ZoneApplicable;
	}
	
	public void setCompanyGUID(int companyGUID) {
		CompanyGUID = companyGUID;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	
	public void setDiscountApplicable(boolean discountApplicable) {
		DiscountApplicable = discountApplicable;
	}
	
	public void setFamilySize(String familySize) {
		this.familySize = familySize;
	}
	
	public void setIsMaxLimitBasedOnIncome(boolean isMaxLimitBasedOnIncome) {
		MaxLimitBasedOnIncome = isMaxLimitBasedOnIncome;
	}
	
	public void setIsSumInsuredVariant(boolean isSumInsuredVariant) {
		SumInsuredVariant = isSumInsuredVariant;
	}
	
	public void setMaxNoOfPersons(int maxNoOfPersons) {
		MaxNoOfPersons = maxNoOfPersons;
	}
	
	public void setMinNoOfPersons(int minNoOfPersons) {
		MinNoOfPersons = minNoOfPersons;
	}
	
	public void setPolicyCategoryTypeID(int policyCategoryTypeID) {
		this.policyCategoryTypeID = policyCategoryTypeID;
	}
	
	public void setPolicyImageIconName(String policyImageIconName) {
		PolicyImageIconName = policyImageIconName;
	}
	
	public void setPolicyName(String policyName) {
		PolicyName = policyName;
	}
	
	public void setPolicyTypeGUID(int policyTypeGUID) {
		PolicyTypeGUID = policyTypeGUID;
	}
	
	public void setPremiumRateCurrency(String premiumRateCurrency) {
		this.premiumRateCurrency = premiumRateCurrency;
	}
	
	public void setPremiumType(String premiumType) {
		PremiumType = premiumType;
	}
	
	public void setShortNoteMessage(String shortNoteMessage) {
		this.shortNoteMessage = shortNoteMessage;
	}
	
	public void setZoneApplicable(boolean zoneApplicable) {
		ZoneApplicable = zoneApplicable;
	}
}
