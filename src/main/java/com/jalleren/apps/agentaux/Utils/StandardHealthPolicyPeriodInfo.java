/*
 * Holds one policy period option as an ID paired with its description text, and can be serialized.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class StandardHealthPolicyPeriodInfo implements Serializable {
    private String description;
    private int policyPeriodId;

    public StandardHealthPolicyPeriodInfo() {
    }

    public String getDescription() {
        return description;
    }

    public int getPolicyPeriodId() {
        return policyPeriodId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPolicyPeriodId(int policyPeriodId) {
        this.policyPeriodId = policyPeriodId;
    }
}
