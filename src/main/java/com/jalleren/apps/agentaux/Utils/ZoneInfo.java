/*
 * Holds one zone for a policy type: a description, a zone name, ids, a marker value and a flag for
 * plan-based non-applicability, each set and read through plain accessors. Unlike the neighbouring
 * holders, it does not implement Serializable.
 */
package com.jalleren.apps.agentaux.Utils;

public class ZoneInfo {

    /**
     * The field name is capitalised, but it is exposed through getDescription and setDescription
     * like the other fields.
     */
    private String Description;
    private int policyTypeGUID;
    private String zone;
    private int zoneGUID;
    /**
     * An int stored as given; no method here interprets it.
     */
    private int zoneMarkerValue;
    private boolean isPlanBasedZoneNotApplicable; //particular plan show not applicable for particular plan like x plan not applicable for zone B.

    public String getDescription() {
        return Description;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public String getZone() {
        return zone;
    }

    public int getZoneGUID() {
        return zoneGUID;
    }

    public int getZoneMarkerValue() {
        return zoneMarkerValue;
    }

    public boolean isPlanBasedZoneNotApplicable() {
        return isPlanBasedZoneNotApplicable;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPlanBasedZoneNotApplicable(boolean planBasedZoneNotApplicable) {
        isPlanBasedZoneNotApplicable = planBasedZoneNotApplicable;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneGUID(int zoneGUID) {
        this.zoneGUID = zoneGUID;
    }

    public void setZoneMarkerValue(int zoneMarkerValue) {
        this.zoneMarkerValue = zoneMarkerValue;
    }
}
