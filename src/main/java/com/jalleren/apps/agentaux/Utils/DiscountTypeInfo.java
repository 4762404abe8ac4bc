/*
 * Records which kinds of discount a policy allows: floater, individual, user-decidable, and
 * user-decidable on add-on covers. All four flags start false, so a kind is off unless its setter
 * turns it on. The flags are independent of each other, and nothing here checks how they combine.
 */
package com.jalleren.apps.agentaux.Utils;

public class DiscountTypeInfo {
    private boolean floaterDiscountApplicable = false;
    private boolean userDecidableDiscountApplicable = false;
    /**
     * Kept apart from userDecidableDiscountApplicable, so the two can differ; one being true while
     * the other is false is a state this class allows.
     */
    private boolean userDecidableDiscountApplicableForAddOnCovers = false;
    private boolean individualDiscountApplicable = false;

    public boolean isFloaterDiscountApplicable() {
        return floaterDiscountApplicable;
    }

    public boolean isIndividualDiscountApplicable() {
        return individualDiscountApplicable;
    }

    public boolean isUserDecidableDiscountApplicable() {
        return userDecidableDiscountApplicable;
    }

    public boolean isUserDecidableDiscountApplicableForAddOnCovers() {
        return userDecidableDiscountApplicableForAddOnCovers;
    }

    public void setFloaterDiscountApplicable(boolean floaterDiscountApplicable) {
        this.floaterDiscountApplicable = floaterDiscountApplicable;
    }

    public void setIndividualDiscountApplicable(boolean individualDiscountApplicable) {
        this.individualDiscountApplicable = individualDiscountApplicable;
    }

    public void setUserDecidableDiscountApplicable(boolean userDecidableDiscountApplicable) {
        this.userDecidableDiscountApplicable = userDecidableDiscountApplicable;
    }

    public void setUserDecidableDiscountApplicableForAddOnCovers(boolean userDecidableDiscountApplicableForAddOnCovers) {
        this.userDecidableDiscountApplicableForAddOnCovers = userDecidableDiscountApplicableForAddOnCovers;
    }

}
