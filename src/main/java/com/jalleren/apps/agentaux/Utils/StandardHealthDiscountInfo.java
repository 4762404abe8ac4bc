/*
 * Groups the discounts for one policy: its IDs and type, plus a list of direct discounts and a
 * list of user-decidable discounts, each gated by an availability flag. clone starts from a
 * shallow field copy and then rebuilds only the lists whose flag is true, cloning each element
 * into a fresh ArrayList. A list whose flag is false stays shared between original and copy.
 * Callers that copy and then edit should therefore set the flags before cloning.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardHealthDiscountInfo implements Serializable,Cloneable {
    private int policyId,policyType,discountId;
    private boolean isDirectDiscountAvailable,isUserDecidableDiscountAvailable;
    private List<StandardHealthDirectDiscountInfo> directDiscountInfoList;
    private List<StandardHealthUserDecidableDiscountInfo> userDecidableDiscountInfoList;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field, so at this point the copy shares both list references
        // with this object.
        StandardHealthDiscountInfo standardHealthDiscountInfo=(StandardHealthDiscountInfo)super.clone();
        // The flag, not a null check, decides whether the list is rebuilt. A true flag with a null
        // directDiscountInfoList makes the loop throw NullPointerException.
        if(standardHealthDiscountInfo.isDirectDiscountAvailable()){
            List<StandardHealthDirectDiscountInfo>  clonedDirectDiscountList= new ArrayList<>();
            // Reads this object's list and clones each StandardHealthDirectDiscountInfo. Because
            // those are field-only copies, editing a copied element leaves the original's element
            // unchanged.
            for(StandardHealthDirectDiscountInfo directDiscountInfo:directDiscountInfoList){
                clonedDirectDiscountList.add((StandardHealthDirectDiscountInfo)directDiscountInfo.clone());
            }
            // Replaces the shared reference in the copy, so the copy's list is always an ArrayList
            // whatever type the original held.
            standardHealthDiscountInfo.setDirectDiscountInfoList(clonedDirectDiscountList);
        }
        // The same gating applies here. A true flag with a null userDecidableDiscountInfoList
        // throws NullPointerException from the loop.
        if(standardHealthDiscountInfo.isUserDecidableDiscountAvailable()){
            List<StandardHealthUserDecidableDiscountInfo>  clonedUserDecidableDiscountList= new ArrayList<>();
            for(StandardHealthUserDecidableDiscountInfo userInfo:userDecidableDiscountInfoList){
                // Each element goes through its own clone, and the results are collected in a new
                // ArrayList.
                clonedUserDecidableDiscountList.add((StandardHealthUserDecidableDiscountInfo)userInfo.clone());
            }
            standardHealthDiscountInfo.setUserDecidableDiscountInfoList(clonedUserDecidableDiscountList);
        }
        // With both flags false, the copy differs from the original only in identity, and its
        // lists are the same objects.
        return standardHealthDiscountInfo;
    }

    public List<StandardHealthDirectDiscountInfo> getDirectDiscountInfoList() {
        return directDiscountInfoList;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getPolicyType() {
        return policyType;
    }

    public List<StandardHealthUserDecidableDiscountInfo> getUserDecidableDiscountInfoList() {
        return userDecidableDiscountInfoList;
    }

    public boolean isDirectDiscountAvailable() {
        return isDirectDiscountAvailable;
    }

    public boolean isUserDecidableDiscountAvailable() {
        return isUserDecidableDiscountAvailable;
    }

    public void setDirectDiscountAvailable(boolean directDiscountAvailable) {
        isDirectDiscountAvailable = directDiscountAvailable;
    }

    /**
     * Stores the list by reference. clone uses this setter to give the copy its own list.
     */
    public void setDirectDiscountInfoList(List<StandardHealthDirectDiscountInfo> directDiscountInfoList) {
        this.directDiscountInfoList = directDiscountInfoList;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    /**
     * The flag set here decides whether a later clone deep-copies userDecidableDiscountInfoList.
     */
    public void setUserDecidableDiscountAvailable(boolean userDecideableDiscountAvailable) {
        isUserDecidableDiscountAvailable = userDecideableDiscountAvailable;
    }

    public void setUserDecidableDiscountInfoList(List<StandardHealthUserDecidableDiscountInfo> userDecideableDiscountInfoList) {
        this.userDecidableDiscountInfoList = userDecideableDiscountInfoList;
    }
}
