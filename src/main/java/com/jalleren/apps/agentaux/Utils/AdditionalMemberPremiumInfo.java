/*
 * Mutable record holding an additional member premium ID, a relationship member position and two
 * flags.
 */
package com.jalleren.apps.agentaux.Utils;

public class AdditionalMemberPremiumInfo {
    /**
     * Both ints start at 0 and no range is enforced, so an unset position reads the same as one
     * set to 0.
     */
    private int AdditionalMemberPremiumID, RelationshipMemberPosition;
    /**
     * Flags start false; their getters drop the Is prefix, and nothing stops both flags being true
     * at once.
     */
    private boolean IsBasedOnPolicyPlan, IsBasedOnPolicySubTypeID;

    public int getAdditionalMemberPremiumID() {
        return AdditionalMemberPremiumID;
    }

    public int getRelationshipMemberPosition() {
        return RelationshipMemberPosition;
    }

    public boolean isBasedOnPolicyPlan() {
        return IsBasedOnPolicyPlan;
    }

    public boolean isBasedOnPolicySubTypeID() {
        return IsBasedOnPolicySubTypeID;
    }

    public void setAdditionalMemberPremiumID(int additionalMemberPremiumID) {
        AdditionalMemberPremiumID = additionalMemberPremiumID;
    }

    public void setBasedOnPolicyPlan(boolean basedOnPolicyPlan) {
        IsBasedOnPolicyPlan = basedOnPolicyPlan;
    }

    public void setBasedOnPolicySubTypeID(boolean basedOnPolicySubTypeID) {
        IsBasedOnPolicySubTypeID = basedOnPolicySubTypeID;
    }

    public void setRelationshipMemberPosition(int relationshipMemberPosition) {
        RelationshipMemberPosition = relationshipMemberPosition;
    }
}
