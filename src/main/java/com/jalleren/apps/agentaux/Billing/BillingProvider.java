/*
 * Declares a single accessor that implementers use to hand out their shared BillingManager.
 */
package com.jalleren.apps.agentaux.Billing;

public interface BillingProvider {

    BillingManager getBillingManager();
}
