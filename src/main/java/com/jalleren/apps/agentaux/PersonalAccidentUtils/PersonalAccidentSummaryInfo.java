/*
 * Gathers everything needed to summarise one quote: the policy info, the list of insured members,
 * and three string maps for final premium, add-on and primary details. Plain accessors store and
 * return these references without copying.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class PersonalAccidentSummaryInfo implements Serializable {
	private PersonalAccidentPolicyInfo personalAccidentPolicyInfo;
	/**
	 * These maps are kept by reference and are null until set. Serializing this object also
	 * requires the assigned maps to be serializable implementations, such as HashMap.
	 */
	private Map<String, String> finalPremiumInfo, addOnInfo, primaryInfo;
	/**
	 * The setter keeps the caller's list itself, so sorting it later, for example with
	 * SortByRelationShipId, changes the order this summary returns.
	 */
	private ArrayList<PersonalAccidentInsuredMemberInfo> personalAccidentInsuredMemberInfo;
	
	public Map<String, String> getAddOnInfo() {
		return addOnInfo;
	}
	
	public Map<String, String> getFinalPremiumInfo() {
		return finalPremiumInfo;
	}
	
	public ArrayList<PersonalAccidentInsuredMemberInfo> getPersonalAccidentInsuredMemberInfo() {
		return personalAccidentInsuredMemberInfo;
	}
	
	public PersonalAccidentPolicyInfo getPersonalAccidentPolicyInfo() {
		return personalAccidentPolicyInfo;
	}
	
	public Map<String, String> getPrimaryInfo() {
		return primaryInfo;
	}
	
	public void setAddOnInfo(Map<String, String> addOnInfo) {
		this.addOnInfo = addOnInfo;
	}
	
	public void	setFinalPremiumInfo(Map<String, String> finalPremiumInfo) {
		this.finalPremiumInfo = finalPremiumInfo;
	}
	
	public void setPersonalAccidentInsuredMemberInfo(ArrayList<PersonalAccidentInsuredMemberInfo> personalAccidentInsuredMemberInfo) {
		this.personalAccidentInsuredMemberInfo = personalAccidentInsuredMemberInfo;
	}
	
	public void setPersonalAccidentPolicyInfo(PersonalAccidentPolicyInfo personalAccidentPolicyInfo) {
		this.personalAccidentPolicyInfo = personalAccidentPolicyInfo;
	}
	
	public void setPrimaryInfo(Map<String, String> primaryInfo) {
		this.primaryInfo = primaryInfo;
	}
}
