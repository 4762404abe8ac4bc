/*
 * Holds a fire policy type's id, description and four switches about terrorism add-on cover, basic
 * premium and constraints, each with a plain getter and setter and no other logic.
 */
package com.jalleren.apps.agentaux.FireUtils;

/**
 * Unlike FirePolicyInfo, it does not implement Serializable, so Java object serialization of an
 * instance fails as the class stands.
 */
public class FirePolicyTypeInfo {
    private int FirePolicyTypeID;
    private String Description;
    /**
     * All four switches start false, and Description starts null until set.
     */
    private boolean isTerrorismAddOnCoverAvailable = false;
    private boolean isBasicPremiumDiffer = false;
    private boolean isTotalBasicPremiumAvailable = false;
    private boolean isConstraintAvailable = false;

    public String getDescription() {
        return Description;
    }

    public int getFirePolicyTypeID() {
        return FirePolicyTypeID;
    }

    public boolean isBasicPremiumDiffer() {
        return isBasicPremiumDiffer;
    }

    public boolean isConstraintAvailable() {
        return isConstraintAvailable;
    }

    public boolean isTerrorismAddOnCoverAvailable() {
        return isTerrorismAddOnCoverAvailable;
    }

    public boolean isTotalBasicPremiumAvailable() {
        return isTotalBasicPremiumAvailable;
    }

    public void setBasicPremiumDiffer(boolean basicPremiumDiffer) {
        isBasicPremiumDiffer = basicPremiumDiffer;
    }

    public void setConstraintAvailable(boolean constraintAvailable) {
        isConstraintAvailable = constraintAvailable;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFirePolicyTypeID(int firePolicyTypeID) {
        FirePolicyTypeID = firePolicyTypeID;
    }

    public void setTerrorismAddOnCoverAvailable(boolean terrorismAddOnCoverAvailable) {
        isTerrorismAddOnCoverAvailable = terrorismAddOnCoverAvailable;
    }

    public void setTotalBasicPremiumAvailable(boolean totalBasicPremiumAvailable) {
        isTotalBasicPremiumAvailable = totalBasicPremiumAvailable;
    }
}
