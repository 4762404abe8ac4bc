/*
 * Read-only contract giving saved records a shared set of text getters plus the isPolicy flag.
 */
package com.jalleren.apps.agentaux.Utils;

public interface CommonSavedPolicyInfo {

     String getPolicyHolderName();
     String getPolicyName();
     String getPolicyNumber();
     String getPolicyHolderMobile();
     String getPolicyExpiryDate();
     String getCompanyName();
     boolean isPolicy();

}
