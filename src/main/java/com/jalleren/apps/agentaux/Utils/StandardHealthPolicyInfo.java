/*
 * Holds one policy's summary: its IDs, name, icon name and active flag, plus floater and
 * individual member-count limits and family size text. It also records whether discounts, loadings
 * and optional covers apply. Values are only stored; nothing here checks that a minimum is at most
 * its maximum.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class StandardHealthPolicyInfo implements Serializable {
      private boolean isActive;
      /**
       * Public as well as reachable through getPolicyID and setPolicyID, so it can be written
       * directly without the setter; both paths change the same value.
       */
      public int policyID;
      private int companyID;
      private String policyName;
      private String PolicyImageIconName;
      private boolean isFloaterTypeApplicable;
      /**
       * The floater limits are kept separate from the individual limits below, so a policy can
       * allow different member counts for each cover type.
       */
      private int minimumNoOfPersonsForFloater;
      private int maximumNoOfPersonsForFloater;
      private String familySize;
      private int minimumNoOfPersonsForIndividual;
      private int maximumNoOfPersonsForIndividual;
      /**
       * These three flags report false until their setters are called with true.
       */
      private boolean isDiscountApplicable;
      private boolean isLoadingAvailable;
      private boolean isOptionalCoverAvailable;

    public StandardHealthPolicyInfo() {
    }

    public int getCompanyID() {
        return companyID;
    }

    public String getFamilySize() {
        return familySize;
    }

    public int getMaximumNoOfPersonsForFloater() {
        return maximumNoOfPersonsForFloater;
    }

    public int getMaximumNoOfPersonsForIndividual() {
        return maximumNoOfPersonsForIndividual;
    }

    public int getMinimumNoOfPersonsForFloater() {
        return minimumNoOfPersonsForFloater;
    }

    public int getMinimumNoOfPersonsForIndividual() {
        return minimumNoOfPersonsForIndividual;
    }

    public int getPolicyID() {
        return policyID;
    }

    public String getPolicyImageIconName() {
        return PolicyImageIconName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDiscountApplicable() {
        return isDiscountApplicable;
    }

    public boolean isFloaterTypeApplicable() {
        return isFloaterTypeApplicable;
    }

    public boolean isLoadingAvailable() {
        return isLoadingAvailable;
    }

    public boolean isOptionalCoverAvailable() {
        return isOptionalCoverAvailable;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setDiscountApplicable(boolean discountApplicable) {
        isDiscountApplicable = discountApplicable;
    }

    public void setFamilySize(String familySize) {
        this.familySize = familySize;
    }

    public void setFloaterTypeApplicable(boolean floaterTypeApplicable) {
        isFloaterTypeApplicable = floaterTypeApplicable;
    }

    public void setLoadingAvailable(boolean loadingAvailable) {
        isLoadingAvailable = loadingAvailable;
    }

    public void setMaximumNoOfPersonsForFloater(int maximumNoOfPersonsForFloater) {
        this.maximumNoOfPersonsForFloater = maximumNoOfPersonsForFloater;
    }

    public void setMaximumNoOfPersonsForIndividual(int maximumNoOfPersonsForIndividual) {
        this.maximumNoOfPersonsForIndividual = maximumNoOfPersonsForIndividual;
    }

    public void setMinimumNoOfPersonsForFloater(int minimumNoOfPersonsForFloater) {
        this.minimumNoOfPersonsForFloater = minimumNoOfPersonsForFloater;
    }

    public void setMinimumNoOfPersonsForIndividual(int minimumNoOfPersonsForIndividual) {
        this.minimumNoOfPersonsForIndividual = minimumNoOfPersonsForIndividual;
    }

    public void setOptionalCoverAvailable(boolean optionalCoverAvailable) {
        isOptionalCoverAvailable = optionalCoverAvailable;
    }

    public void setPolicyID(int policyID) {
        this.policyID = policyID;
    }

    public void setPolicyImageIconName(String policyImageIconName) {
        PolicyImageIconName = policyImageIconName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
