/*
 * Mutable record for one subtype of an additional property, holding its own ID, an
 * AdditionalPropertyID, a description and a policy type ID.
 */
package com.jalleren.apps.agentaux.Utils;

public class AdditionalPropertySubtypeInfo {


    /**
     * The three ints start at 0 and the description starts null; nothing here checks
     * AdditionalPropertyID against an existing AdditionalPropertyInfo.
     */
    private int AdditionalPropertyID;
    private int AdditionalPropertySubtypeID;
    private String Description;
    private int PolicyTypeGUID;

    public int getAdditionalPropertyID() {

        return AdditionalPropertyID;
    }

    public int getAdditionalPropertySubtypeID() {

        return AdditionalPropertySubtypeID;
    }

    public String getDescription() {

        return Description;
    }

    public int getPolicyTypeGUID() {

        return PolicyTypeGUID;
    }

    public void setAdditionalPropertyID(int additionalPropertyID) {

        AdditionalPropertyID = additionalPropertyID;
    }

    public void setAdditionalPropertySubtypeID(int additionalPropertySubtypeID) {

        AdditionalPropertySubtypeID = additionalPropertySubtypeID;
    }

    public void setDescription(String description) {

        Description = description;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        PolicyTypeGUID = policyTypeGUID;
    }
}
