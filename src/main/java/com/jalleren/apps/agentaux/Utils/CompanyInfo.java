/*
 * Holds one company's id and name plus four flags for the lines of cover it offers: personal
 * accident, health, motor and fire. Every flag starts false, so a company counts as offering a
 * line only after its setter is called with true; the class only stores what it is given.
 */
package com.jalleren.apps.agentaux.Utils;

public class CompanyInfo {
    /**
     * Stored as an int that is 0 until set; Name stays null until set.
     */
    private int CompanyGUID;
    private String Name;
    private boolean ispersonalAccidentAvailable;
    private boolean isHealthAvailable;
    private boolean isMotorAvailable;
    private boolean isFireAvailable;


    // Getter Methods

    public int getCompanyGUID() {
        return CompanyGUID;
    }

    public String getName() {
        return Name;
    }

    public boolean isFireAvailable() {
        return isFireAvailable;
    }

    public boolean isHealthAvailable() {
        return isHealthAvailable;
    }

    public boolean isMotorAvailable() {
        return isMotorAvailable;
    }

    public boolean isPersonalAccidentAvailable() {
        return ispersonalAccidentAvailable;
    }

    // Setter Methods

    public void setCompanyGUID(int CompanyGUID) {
        this.CompanyGUID = CompanyGUID;
    }

    public void setFireAvailable(boolean fireAvailable) {
        isFireAvailable = fireAvailable;
    }

    public void setHealthAvailable(boolean healthAvailable) {
        isHealthAvailable = healthAvailable;
    }

    public void setMotorAvailable(boolean motorAvailable) {
        isMotorAvailable = motorAvailable;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPersonalAccidentAvailable(boolean personalAccidentAvailable) {
        ispersonalAccidentAvailable = personalAccidentAvailable;
    }
}
