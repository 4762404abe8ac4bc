/*
 * Describes one discount option a user can pick for a health policy: its ids, description and view
 * name, flags for how it applies, a stored query and constraints text, a premium amount and a
 * selection flag. It is Cloneable, and every field is a primitive or a String. A copy can
 * therefore be given new values through its setters without touching the instance it came from.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class StandardHealthUserDecidableDiscountInfo implements Serializable, Cloneable {

    private int userDecidableDiscountId;
    private String description;
    private String view;
    private boolean isAppliedOnBasicPremium;
    private boolean isAppliedOnFloaterBasis;
    /**
     * Held as text only; nothing in this class reads or runs it, and the same holds for
     * constraints.
     */
    private String queryForPremium;
    private String constraints;
    private boolean isSubtypeAvailable;
    /**
     * A whole-number amount set from outside; the class does not derive it from the flags or the
     * query.
     */
    private int premium;
    private boolean isSelected;
    private int discountId;
    private int policyId;

    /**
     * Object.clone gives a field-by-field copy, and implementing Cloneable is what stops it from
     * throwing CloneNotSupportedException, so the declared exception does not arise for this
     * class. The result is typed Object and must be cast by the caller.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getConstraints() {
        return constraints;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getPremium() {
        return premium;
    }

    public String getQueryForPremium() {
        return queryForPremium;
    }

    public int getUserDecidableDiscountId() {
        return userDecidableDiscountId;
    }

    public String getView() {
        return view;
    }

    public boolean isAppliedOnBasicPremium() {
        return isAppliedOnBasicPremium;
    }

    public boolean isAppliedOnFloaterBasis() {
        return isAppliedOnFloaterBasis;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSubtypeAvailable() {
        return isSubtypeAvailable;
    }

    public void setAppliedOnBasicPremium(boolean appliedOnBasicPremium) {
        isAppliedOnBasicPremium = appliedOnBasicPremium;
    }

    public void setAppliedOnFloaterBasis(boolean appliedOnFloaterBasis) {
        isAppliedOnFloaterBasis = appliedOnFloaterBasis;
    }

    public void setConstraints(String constraints) {
        this.constraints = constraints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setQueryForPremium(String queryForPremium) {
        this.queryForPremium = queryForPremium;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubtypeAvailable(boolean subtypeAvailable) {
        isSubtypeAvailable = subtypeAvailable;
    }

    public void setUserDecidableDiscountId(int userDecidableDiscountId) {
        this.userDecidableDiscountId = userDecidableDiscountId;
    }

    public void setView(String view) {
        this.view = view;
    }
}
