/*
 * Serializable set of flags for one discount entry, tied to a policy type and a user-decidable
 * discount type, telling which parts of the screen apply: relationship, sum insured, plan, period,
 * header and age. It mirrors the add-on cover holder except for the second identifier and only
 * stores values.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class NonApplicableViewGoneInfoForDiscountCover implements Serializable {
    /**
     * Package-private fields can be reached directly by other classes in this package, bypassing
     * the accessors; both identifiers default to 0.
     */
    int policyTypeGUID, userDecidableDiscountTypeGUID;
    /**
     * Every flag defaults to false, so an unconfigured discount entry reports each part as not
     * applicable.
     */
    boolean   relationShipAvailable, sumInsuredApplicable, policyPlanAvailable,
            policyPeriodAvailable, headerViewApplicable, ageApplicable;



    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public int getUserDecidableDiscountTypeGUID() {
        return userDecidableDiscountTypeGUID;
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

    public void setUserDecidableDiscountTypeGUID(int userDecidableDiscountTypeGUID) {
        this.userDecidableDiscountTypeGUID = userDecidableDiscountTypeGUID;
    }
}
