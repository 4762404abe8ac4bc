/*
 * Plain holder for one policy definition: two identifiers, a description, a view string and three
 * availability flags, with only getters and setters and no logic.
 */
package com.jalleren.apps.agentaux.Utils;

public class PolicyDefinitionInfo {


    /**
     * Boolean accessors follow the is/set pattern, so setAgeAvailable writes the isAgeAvailable
     * field.
     */
    public boolean isAgeAvailable() {
        return isAgeAvailable;
    }

    public void setAgeAvailable(boolean isAgeAvailable) {
        this.isAgeAvailable = isAgeAvailable;
    }

    public boolean isErrorMessageAvailable() {
        return isErrorMessageAvailable;
    }

    public void setErrorMessageAvailable(boolean isErrorMessageAvailable) {
        this.isErrorMessageAvailable = isErrorMessageAvailable;
    }

    public boolean isPolicySubtypeAvailable() {
        return isPolicySubtypeAvailable;
    }

    public void setPolicySubtypeAvailable(boolean isPolicySubtypeAvailable) {
        this.isPolicySubtypeAvailable = isPolicySubtypeAvailable;
    }

    /**
     * Both identifiers default to 0 until set.
     */
    private int policyDefinitionGUID, policyTypeGUID;
    /**
     * description and view have no initializer, so they read as null until set.
     */
    private String description, view;
    /**
     * All three flags start false, so a definition built without setters reports no subtype, age
     * or error message available.
     */
    private boolean isPolicySubtypeAvailable = false, isAgeAvailable = false,
            isErrorMessageAvailable = false;

    public String getDescription() {
        return description;
    }

    public int getPolicyDefinitionGUID() {
        return policyDefinitionGUID;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public String getView() {
        return view;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPolicyDefinitionGUID(int policyDefinitionGUID) {
        this.policyDefinitionGUID = policyDefinitionGUID;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setView(String view) {
        this.view = view;
    }
}
