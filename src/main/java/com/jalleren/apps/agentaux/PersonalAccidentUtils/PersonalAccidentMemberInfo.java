/*
 * Describes one member slot a policy allows: relationship id and text, member type, maximum number
 * of persons, an age range and a constraint message. It also links back to the owning policy info.
 * Plain accessors with no validation.
 */
package com.jalleren.apps.agentaux.PersonalAccidentUtils;

import java.io.Serializable;

public class PersonalAccidentMemberInfo implements Serializable {
	/**
	 * The age limits default to 0, and nothing checks that the minimum is at most the maximum. The
	 * accessors expose them under the AgeRestriction names.
	 */
	private int relationshipTypeGUID, maxNoOfPersons, maximumAgeForConstraints, minimumAgeForConstraints;
	private String relationship, memberType, constraintMessage;
	/**
	 * PersonalAccidentPolicyInfo is Serializable, so serializing a member also writes the linked
	 * policy info along with it.
	 */
	private PersonalAccidentPolicyInfo personalAccidentPolicyInfo;
	
	public int getAgeRestrictionMaximum() {
		return maximumAgeForConstraints;
	}
	
	public int getAgeRestrictionMinimum() {
		return minimumAgeForConstraints;
	}
	
	public String getConstraintMessage() {
		return constraintMessage;
	}
	
	public int getMaxNoOfPerSON() {
		return maxNoOfPersons;
	}
	
	public String getMemberType() {
		return memberType;
	}
	
	public PersonalAccidentPolicyInfo getPersonalAccidentPolicyInfo() {
		return personalAccidentPolicyInfo;
	}
	
	public String getRelationship() {
		return relationship;
	}
	
	public int getRelationshipTypeGUID() {
		return relationshipTypeGUID;
	}
	
	public void setAgeRestrictionMaximum(int ageRestrictionMaxium) {
		maximumAgeForConstraints = ageRestrictionMaxium;
	}
	
	public void setAgeRestrictionMinimum(int ageRestrictionMinimum) {
		minimumAgeForConstraints = ageRestrictionMinimum;
	}
	
	public void setConstraintMessage(String constraintMessage) {
		this.constraintMessage = constraintMessage;
	}
	
	public void setMaxNoOfPerSON(int maxNoOfPerSON) {
		maxNoOfPersons = maxNoOfPerSON;
	}
	
	public void setMemberType(String memberTypeText) {
		this.memberType = memberTypeText;
	}
	
	public void setPersonalAccidentPolicyInfo(PersonalAccidentPolicyInfo personalAccidentPolicyInfo) {
		this.personalAccidentPolicyInfo = personalAccidentPolicyInfo;
	}
	
	public void setRelationship(String relationshipText) {
		this.relationship = relationshipText;
	}
	
	public void setRelationshipTypeGUID(int relationshipTypeGUID) {
		this.relationshipTypeGUID = relationshipTypeGUID;
	}
}
