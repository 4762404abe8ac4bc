/*
 * Describes a loading that can apply to a health policy, identified by loading, company, policy
 * type and policy IDs, with flags for direct and user-decidable loadings. clone gives the copy its
 * own cloned user-decidable entries only when isUserDecidableLoading is true; otherwise copy and
 * original share one list object.
 */
package com.jalleren.apps.agentaux.Utils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardHealthLoadingInfo implements Serializable, Cloneable {
    private int loadingId;
    private boolean isUserDecidableLoading;
    /**
     * Declared as a raw List, but the getter, the setter and clone all treat it as a list of
     * StandardHealthUserDecidableLoadingInfo, so it should hold only those objects.
     */
    List userDecidableLoadingInfoList;
    private boolean isDirectLoading;
    private int companyId;
    private int policyTypeId;
    private int policyId;

    public StandardHealthLoadingInfo() {
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {

        StandardHealthLoadingInfo standardHealthLoadingInfoCopy = (StandardHealthLoadingInfo)super.clone();

        if(standardHealthLoadingInfoCopy.isUserDecidableLoading()){
            List<StandardHealthUserDecidableLoadingInfo> clonedStandardHealthUserDecidableLoadingInfoList = new ArrayList<>();
            for (StandardHealthUserDecidableLoadingInfo standardHealthUserDecidableLoadingInfo :
                    (List<StandardHealthUserDecidableLoadingInfo>) userDecidableLoadingInfoList) {
                clonedStandardHealthUserDecidableLoadingInfoList.add(
                        (StandardHealthUserDecidableLoadingInfo) standardHealthUserDecidableLoadingInfo.clone());
            }

            standardHealthLoadingInfoCopy.setUserDecidableLoadingInfoList(clonedStandardHealthUserDecidableLoadingInfoList);
        }

        return standardHealthLoadingInfoCopy;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getLoadingId() {
        return loadingId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getPolicyTypeId() {
        return policyTypeId;
    }

    public List<StandardHealthUserDecidableLoadingInfo> getUserDecidableLoadingInfoList() {
        return userDecidableLoadingInfoList;
    }

    public boolean isDirectLoading() {
        return isDirectLoading;
    }

    public boolean isUserDecidableLoading() {
        return isUserDecidableLoading;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDirectLoading(boolean directLoading) {
        isDirectLoading = directLoading;
    }

    public void setLoadingId(int loadingId) {
        this.loadingId = loadingId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPolicyTypeId(int policyTypeId) {
        this.policyTypeId = policyTypeId;
    }

    public void setUserDecidableLoading(boolean userDecidableLoading) {
        isUserDecidableLoading = userDecidableLoading;
    }

    public void setUserDecidableLoadingInfoList(List<StandardHealthUserDecidableLoadingInfo> userDecidableLoadingInfoList) {
        this.userDecidableLoadingInfoList = userDecidableLoadingInfoList;
    }
}
