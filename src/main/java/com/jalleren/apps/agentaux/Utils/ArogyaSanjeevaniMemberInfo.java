/*
 * Serializable holder for one member type's rules: its age band, the minimum and maximum ages for
 * constraints with a message, member and relationship ids and names, and whether a user-decidable
 * discount applies. ArogyaSanjeevaniInsuredMemberInfo links to an instance through
 * setArogyaSanjeevaniMemberInfo. Every accessor stores or returns its field unchanged, without
 * checks.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class ArogyaSanjeevaniMemberInfo implements Serializable{
    private String ageBand;
    private  String constraintMessage;
    /**
     * Nothing here checks that minimumAgeForConstraints is at most this value. Both ints default
     * to 0 until set.
     */
    private  int maximumAgeForConstraints;
    private int memberID;
    private String memberType;
    private int minimumAgeForConstraints;
    private String relationship;
    private int relationshipID;
    /**
     * Readable and writable only through isUserDecidableDiscountApplicable and
     * setUserDecidableDiscountApplicable; the names differ from the field name.
     */
    private  boolean isDiscountApplicable;


    public String getAgeBand() {
        return ageBand;
    }

    public void setAgeBand(String ageBand) {
        this.ageBand = ageBand;
    }

    public boolean isUserDecidableDiscountApplicable() {
        return isDiscountApplicable;
    }

    public void setUserDecidableDiscountApplicable(boolean userDecidableDiscountApplicable) {
        isDiscountApplicable = userDecidableDiscountApplicable;
    }

    public String getConstraintMessage() {
        return constraintMessage;
    }

    public void setConstraintMessage(String constraintMessage) {
        this.constraintMessage = constraintMessage;
    }

    public int getMaximumAgeForConstraints() {
        return maximumAgeForConstraints;
    }

    public void setMaximumAgeForConstraints(int maximumAgeForConstraints) {
        this.maximumAgeForConstraints = maximumAgeForConstraints;
    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public int getMinimumAgeForConstraints() {
        return minimumAgeForConstraints;
    }

    public void setMinimumAgeForConstraints(int minimumAgeForConstraints) {
        this.minimumAgeForConstraints = minimumAgeForConstraints;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getRelationshipID() {
        return relationshipID;
    }

    public void setRelationshipID(int relationshipID) {
        this.relationshipID = relationshipID;
    }
}
