/*
 * Mutable holder for one motor policy's details: two ids, a map of label-to-value strings and a
 * set of flags saying which sections are available. Every member is a plain getter or setter over
 * the fields declared at the end, with no validation and no derived values.
 */
package com.jalleren.apps.agentaux.MotorUtils;

import java.util.Map;

public class MotorPolicyDetails {

    /**
     * Returns the stored map itself, so any change a caller makes to it is seen through this
     * object; it is null until set.
     */
    public Map<String, String> getLabelsAndValuesMap() {
        return labelsAndValuesMap;
    }

    public int getPolicyId() {
        return PolicyId;
    }

    public int getPolicyKeyPointId() {
        return PolicyKeyPointId;
    }

    public boolean isAddOnAvailable() {
        return isAddOnAvailable;
    }

    public boolean isExclusionsAvailable() {
        return isExclusionsAvailable;
    }

    public boolean isInclusionsAvailable() {
        return isInclusionsAvailable;
    }

    public boolean isInsuranceTypeDescriptionAvailable() {
        return isInsuranceTypeDescriptionAvailable;
    }

    public boolean isSpecificCoverageAvailable() {
        return isSpecificCoverageAvailable;
    }

    public boolean isVehicleDescriptionAvailable() {
        return isVehicleDescriptionAvailable;
    }

    public boolean isVehilceTypeAvailable() {
        return isVehilceTypeAvailable;
    }

    public boolean isZoneAvailable() {
        return isZoneAvailable;
    }

    public void setAddOnAvailable(boolean addOnAvailable) {
        isAddOnAvailable = addOnAvailable;
    }

    public void setExclusionsAvailable(boolean exclusionsAvailable) {
        isExclusionsAvailable = exclusionsAvailable;
    }

    public void setInclusionsAvailable(boolean inclusionsAvailable) {
        isInclusionsAvailable = inclusionsAvailable;
    }

    public void setInsuranceTypeDescriptionAvailable(boolean insuranceTypeDescriptionAvailable) {
        isInsuranceTypeDescriptionAvailable = insuranceTypeDescriptionAvailable;
    }

    /**
     * Keeps the caller's map reference rather than a copy.
     */
    public void setLabelsAndValuesMap(Map<String, String> labelsAndValuesMap) {
        this.labelsAndValuesMap = labelsAndValuesMap;
    }

    public void setPolicyId(int PolicyId) {
        this.PolicyId = PolicyId;
    }

    public void setPolicyKeyPointId(int PolicyKeyPointId) {
        this.PolicyKeyPointId = PolicyKeyPointId;
    }

    public void setSpecificCoverageAvailable(boolean specificCoverageAvailable) {
        isSpecificCoverageAvailable = specificCoverageAvailable;
    }

    public void setVehicleDescriptionAvailable(boolean vehicleDescriptionAvailable) {
        isVehicleDescriptionAvailable = vehicleDescriptionAvailable;
    }

    public void setVehilceTypeAvailable(boolean vehilceTypeAvailable) {
        isVehilceTypeAvailable = vehilceTypeAvailable;
    }

    public void setZoneAvailable(boolean zoneAvailable) {
        isZoneAvailable = zoneAvailable;
    }


    /**
     * Both ids stay 0 until their setters are called.
     */
    private int PolicyId;
    private int PolicyKeyPointId;
    private Map<String, String> labelsAndValuesMap;
    /**
     * Each availability flag starts false and changes only through its setter.
     */
    private boolean isVehilceTypeAvailable = false;
    private boolean isVehicleDescriptionAvailable = false;
    private boolean isInsuranceTypeDescriptionAvailable = false;
    private boolean isZoneAvailable = false;
    private boolean isInclusionsAvailable = false;
    private boolean isExclusionsAvailable = false;
    private boolean isSpecificCoverageAvailable = false;
    private boolean isAddOnAvailable = false;
}
