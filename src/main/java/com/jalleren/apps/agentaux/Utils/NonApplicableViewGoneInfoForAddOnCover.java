/*
 * Serializable set of flags for one add-on cover entry, tied to a policy type and an additional
 * benefit type, telling which parts of the screen apply to it: relationship, sum insured, plan,
 * period, header and age. It only stores values; every flag starts false until set.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class NonApplicableViewGoneInfoForAddOnCover implements Serializable {
    /**
     * Fields have no access modifier, so other classes in this package can read or write them
     * directly without the accessors; the ints default to 0.
     */
    int policyTypeGUID, additionalBenefitTypeGUID;
    /**
     * All six flags default to false, so an entry that is never configured reports every part as
     * not applicable.
     */
    boolean   relationShipAvailable, sumInsuredApplicable, policyPlanAvailable,
     policyPeriodAvailable, headerViewApplicable, ageApplicable;

    public int getAdditionalBenefitTypeGUID() {
        return additionalBenefitTypeGUID;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public boolean isAgeApplicable() {
        return ageApplicable;
    }

    public boolean isHeaderViewApplicable() {
        return headerViewApplicable;
    }

    public boolean isPolicyPeriodAvailable() {
        return policyPeriodAvailable;
    }



    public boolean isPolicyPlanAvailable() {
        return policyPlanAvailable;
    }

    public boolean isRelationShipAvailable() {
        return relationShipAvailable;
    }

    public boolean isSumInsuredApplicable() {
        return sumInsuredApplicable;
    }

    public void setAdditionalBenefitTypeGUID(int additionalBenefitTypeGUID) {
        this.additionalBenefitTypeGUID = additionalBenefitTypeGUID;
    }

    public void setAgeApplicable(boolean ageApplicable) {
        this.ageApplicable = ageApplicable;
    }

    public void setHeaderViewApplicable(boolean headerViewApplicable) {
        this.headerViewApplicable = headerViewApplicable;
    }

    public void setPolicyPeriodAvailable(boolean policyPeriodAvailable) {
        this.policyPeriodAvailable = policyPeriodAvailable;
    }

    public void setPolicyPlanAvailable(boolean policyPlanAvailable) {
        this.policyPlanAvailable = policyPlanAvailable;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setRelationShipAvailable(boolean relationShipAvailable) {
        this.relationShipAvailable = relationShipAvailable;
    }

    public void setSumInsuredApplicable(boolean sumInsuredApplicable) {
        this.sumInsuredApplicable = sumInsuredApplicable;
    }
}
