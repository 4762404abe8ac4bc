/*
 * Describes one subtype of an optional cover, keyed by policy, optional cover and subtype IDs,
 * with a description and a constraint string.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class StandardHealthOptionalCoverSubtypeInfo implements Serializable, Cloneable {
    private int policyId;
    private int optionalCoverId;
    private int optionalCoverSubTypeId;
    private String description;
    private String constraints;

    public StandardHealthOptionalCoverSubtypeInfo() {
    }

    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        Object clonedObject = super.clone();

        return clonedObject;
    }

    public String getConstraints() {
        return constraints;
    }

    public String getDescription() {
        return description;
    }

    public int getOptionalCoverId() {
        return optionalCoverId;
    }

    public int getOptionalCoverSubTypeId() {
        return optionalCoverSubTypeId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setConstraints(String constraints) {
        this.constraints = constraints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptionalCoverId(int optionalCoverId) {
        this.optionalCoverId = optionalCoverId;
    }

    public void setOptionalCoverSubTypeId(int optionalCoverSubTypeId) {
        this.optionalCoverSubTypeId = optionalCoverSubTypeId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }
}
