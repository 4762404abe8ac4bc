/*
 * Holds a member type's reference data for a policy: IDs, relationship, age band, gender, and an
 * age range with a message for constraint checks. setRelationshipID also sets gender for a fixed
 * set of relationship IDs, so the order of setRelationshipID and setGender calls decides which
 * gender remains.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class StandardHealthMemberInfo implements Serializable {
    private int memberID;
    private String memberType;
    private int relationshipID;
    private int policyID;
    private String relationship;
    private String ageBand;
    private String gender;

    /**
     * Both age limits default to 0 until set.
     */
    private int minimumAgeForConstraints = 0;
    private int maximumAgeForConstraints = 0;
    private String constraintMessage;

    public StandardHealthMemberInfo() {
    }

    public String getAgeBand() {
        return ageBand;
    }

    public String getConstraintMessage() {
        return constraintMessage;
    }

    public String getGender() {
        return gender;
    }

    public int getMaximumAgeForConstraints() {
        return maximumAgeForConstraints;
    }

    public int getMemberID() {
        return memberID;
    }

    public String getMemberType() {
        return memberType;
    }

    public int getMinimumAgeForConstraints() {
        return minimumAgeForConstraints;
    }

    public int getPolicyID() {
        return policyID;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getRelationshipID() {
        return relationshipID;
    }

    public void setAgeBand(String ageBand) {
        this.ageBand = ageBand;
    }

    public void setConstraintMessage(String constraintMessage) {
        this.constraintMessage = constraintMessage;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaximumAgeForConstraints(int maximumAgeForConstraints) {
        this.maximumAgeForConstraints = maximumAgeForConstraints;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMinimumAgeForConstraints(int minimumAgeForConstraints) {
        this.minimumAgeForConstraints = minimumAgeForConstraints;
    }

    public void setPolicyID(int policyID) {
        this.policyID = policyID;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Relationship IDs 3, 5 and 7 set gender to "male", and 4, 6 and 8 set it to "female"; any
     * other ID leaves gender as it was. For example, setGender("female") followed by
     * setRelationshipID(5) ends with "male", while the reverse order ends with "female".
     */
    public void setRelationshipID(int relationshipID) {
        this.relationshipID = relationshipID;

        //Derive the gender from the relationship
        switch (relationshipID){
            case 3:
            case 5:
            case 7:{
                gender = "male";
                break;
            }
            case 4:case 6: case 8: {
                gender = "female";
                break;
            }
        }
    }
}
