/*
 * Mutable holder for one view of a state, carrying its current and default status, description,
 * summary display name, view type and two integer IDs, all set and read through plain getters and
 * setters.
 */
package com.jalleren.apps.agentaux.RegistrationUtils;

public class StateViewInfo {

    /**
     * Fields keep their capitalized names as they stand; the Strings start null and StateID and
     * StateViewID start at 0, and nothing in this class checks StateID against any StateInfo.
     */
    private String CurrentStatus;
    private String DefaultStatus;
    private String Description;
    private int StateID;
    private int StateViewID;
    private String SummaryDisplayName;
    private String ViewType;

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public String getDefaultStatus() {
        return DefaultStatus;
    }

    public String getDescription() {
        return Description;
    }

    public int getStateID() {
        return StateID;
    }

    public int getStateViewID() {
        return StateViewID;
    }

    public String getSummaryDisplayName() {
        return SummaryDisplayName;
    }

    public String getViewType() {
        return ViewType;
    }

    public void setCurrentStatus(String CurrentStatus) {
        this.CurrentStatus = CurrentStatus;
    }

    public void setDefaultStatus(String DefaultStatus) {
        this.DefaultStatus = DefaultStatus;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setStateID(int StateID) {
        this.StateID = StateID;
    }

    public void setStateViewID(int StateViewID) {
        this.StateViewID = StateViewID;
    }

    public void setSummaryDisplayName(String SummaryDisplayName) {
        this.SummaryDisplayName = SummaryDisplayName;
    }

    public void setViewType(String ViewType) {
        this.ViewType = ViewType;
    }
}
