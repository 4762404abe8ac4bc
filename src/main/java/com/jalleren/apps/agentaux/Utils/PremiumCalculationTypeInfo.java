/*
 * Mutable holder for a premium calculation type's integer ID, name and description. The ID
 * defaults to 1 and both strings to "", so getters return null only after a setter was given null.
 */
package com.jalleren.apps.agentaux.Utils;

public class PremiumCalculationTypeInfo {
    private int PremiumCalculationTypeGUID = 1;
    private String Name = "";
    private String Description = "";

    public String getDescription() {
        return Description;
    }
    public String getName() {
        return Name;
    }
    public int getPremiumCalculationTypeGUID() {
        return PremiumCalculationTypeGUID;
    }
    public void setDescription(String description) {
        Description = description;
    }
    public void setName(String name) {
        Name = name;
    }
    public void setPremiumCalculationTypeGUID(int premiumCalculationTypeGUID) {
        PremiumCalculationTypeGUID = premiumCalculationTypeGUID;
    }
}
