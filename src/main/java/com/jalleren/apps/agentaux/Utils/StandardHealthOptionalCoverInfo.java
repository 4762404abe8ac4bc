/*
 * Describes an optional cover offered on a policy: its IDs, constraint and view strings, and
 * description. It also records whether the cover applies on a floater basis or on the basic
 * premium, its premium query string, whether it is selected, its premium, and its subtype list.
 * clone copies the cover, and when isSubtypeAvailable is true it gives the copy its own list of
 * cloned subtypes. The copy's subtypes can then be changed without touching the original's.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardHealthOptionalCoverInfo implements Serializable, Cloneable {
    private int optionalCoverId;
    private int policyId;
    private String constraints;
    private String view;
    private String description;
    private boolean isSubtypeAvailable;
    private boolean isAppliedOnFloaterBasis;
    private List<StandardHealthOptionalCoverSubtypeInfo> optionalCoverSubtypeInfoList;
    private boolean isAppliedOnBasicPremium;
    private String queryForPremium;
    private boolean isSelected;
    private int premium;

    public StandardHealthOptionalCoverInfo() {
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field as is, so the copy starts out sharing
        // optionalCoverSubtypeInfoList with the original. When isSubtypeAvailable is false, the
        // two keep sharing it.
        StandardHealthOptionalCoverInfo standardHealthOptionalCoverInfoCopy = (StandardHealthOptionalCoverInfo) super.clone();

        if(standardHealthOptionalCoverInfoCopy.isSubtypeAvailable){
            List<StandardHealthOptionalCoverSubtypeInfo> clonedStandardHealthOptionalCoverSubtypeInfoList = new ArrayList<>();
            // Each subtype is copied through its protected clone, which is reachable here because
            // both classes are in the same package. The list must be non-null while
            // isSubtypeAvailable is true, or this loop throws NullPointerException.
            for (StandardHealthOptionalCoverSubtypeInfo standardHealthOptionalCoverSubtypeInfo :
                    (List<StandardHealthOptionalCoverSubtypeInfo>) optionalCoverSubtypeInfoList) {
                clonedStandardHealthOptionalCoverSubtypeInfoList.add((StandardHealthOptionalCoverSubtypeInfo) standardHealthOptionalCoverSubtypeInfo.clone());

            }

            // Swaps the shared reference for the new list, which is an ArrayList whatever list
            // type the original held.
            standardHealthOptionalCoverInfoCopy.setOptionalCoverSubtypeInfoList(clonedStandardHealthOptionalCoverSubtypeInfoList);
        }
        return standardHealthOptionalCoverInfoCopy;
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

    public List<StandardHealthOptionalCoverSubtypeInfo> getOptionalCoverSubtypeInfoList() {
        return optionalCoverSubtypeInfoList;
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

    public void setOptionalCoverId(int optionalCoverId) {
        this.optionalCoverId = optionalCoverId;
    }

    public void setOptionalCoverSubtypeInfoList(List<StandardHealthOptionalCoverSubtypeInfo> optionalCoverSubtypeInfoList) {
        this.optionalCoverSubtypeInfoList = optionalCoverSubtypeInfoList;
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

    public void setView(String view) {
        this.view = view;
    }
}
