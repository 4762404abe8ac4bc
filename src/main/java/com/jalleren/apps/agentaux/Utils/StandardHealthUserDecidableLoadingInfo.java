/*
 * Mirrors the user-decidable discount holder field for field, but for a loading a user can select.
 * It holds ids, a description and view name, flags for whether the loading applies to the basic
 * premium or on a floater basis, a stored query and constraints string, a premium and a selection
 * flag. All of its state is primitives or Strings, so a clone can be given new values through its
 * setters without altering the original.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class StandardHealthUserDecidableLoadingInfo implements Serializable, Cloneable {

    private int userDecidableLoadingId;
    private String description;
    private String view;
    private boolean isAppliedOnBasicPremium;
    private boolean isAppliedOnFloaterBasis;
    /**
     * Only stored and returned; no method here parses or executes it.
     */
    private String queryForPremium;
    private String constraints;
    private boolean isSubtypeAvailable;
    /**
     * Kept as an int set by the caller; selecting or deselecting does not change it.
     */
    private int premium;
    private boolean isSelected;
    private int loadingId;
    private int policyId;

    /**
     * super.clone() copies every field one to one. The Cloneable marker on the class is what lets
     * Object.clone succeed instead of throwing, and callers cast the returned Object back to this
     * type.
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

    public int getLoadingId() {
        return loadingId;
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

    public int getUserDecidableLoadingId() {
        return userDecidableLoadingId;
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

    public void setLoadingId(int loadingId) {
        this.loadingId = loadingId;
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

    public void setUserDecidableLoadingId(int userDecidableLoadingId) {
        this.userDecidableLoadingId = userDecidableLoadingId;
    }

    public void setView(String view) {
        this.view = view;
    }
}
