/*
 * Mutable holder pairing a state name with its integer ID; they read null and 0 until the setters
 * run.
 */
package com.jalleren.apps.agentaux.RegistrationUtils;

public class StateInfo {

    private String state;

    private int stateID;

    public String getState() {
        return state;
    }

    public int getStateID() {
        return stateID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }
}
