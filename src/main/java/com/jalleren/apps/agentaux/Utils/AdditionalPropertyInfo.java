/*
 * Mutable record for one additional property: its ID, property name, default value, description,
 * view, floater and subtype flags, and a policy type ID.
 */
package com.jalleren.apps.agentaux.Utils;

public class AdditionalPropertyInfo {
    private int AdditionalPropertyID;
    /**
     * All four Strings start null; DefaultValue is kept as a String with no parsing or check
     * against Property.
     */
    private String Property, DefaultValue, description, view;
    /**
     * Both flags start false; isSubTypeAvailable is only a stored value, and this class never
     * refers to AdditionalPropertySubtypeInfo.
     */
    private boolean isFloater, isSubTypeAvailable;
    /**
     * Starts at 0 until setPolicyTypeGUID runs.
     */
    private int policyTypeGUID;

    public int getAdditionalPropertyID() {
        return AdditionalPropertyID;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getDescription() {
        return description;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public String getProperty() {
        return Property;
    }

    public String getView() {
        return view;
    }

    public boolean isFloater() {
        return isFloater;
    }

    public boolean isSubTypeAvailable() {
        return isSubTypeAvailable;
    }

    public void setAdditionalPropertyID(int additionalPropertyID) {
        AdditionalPropertyID = additionalPropertyID;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFloater(boolean floater) {
        isFloater = floater;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public void setSubTypeAvailable(boolean subTypeAvailable) {
        isSubTypeAvailable = subTypeAvailable;
    }

    public void setView(String view) {
        this.view = view;
    }
}
