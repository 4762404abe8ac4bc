/*
 * Shares a premium calculation and two integer ids between screens that use one ViewModel
 * instance, each held in its own LiveData that starts empty until its setter is first called.
 */
package com.jalleren.apps.agentaux.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;

public class HealthSharedPremiumViewModel extends ViewModel {
    private final MutableLiveData<PremiumCalculationInfo> premiumInfo = new MutableLiveData<>();
    private final MutableLiveData<Integer> companyGUID = new MutableLiveData<>();
    private final MutableLiveData<Integer> policyTypeGUID = new MutableLiveData<>();

    /**
     * Callers get only the read-only LiveData type, so changes must go through the setters below.
     */
    public LiveData<Integer> getCompanyGUID() {
        return companyGUID;
    }

    public LiveData<Integer> getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public LiveData<PremiumCalculationInfo> getPremiumInfo() {
        return premiumInfo;
    }

    /**
     * The int is boxed to Integer, and before the first call getValue returns null, which
     * observers must handle.
     */
    public void setCompanyGUID(int guid){
        this.companyGUID.setValue(guid);
    }

    public void setPolicyTypeGUID(int guid){
        this.policyTypeGUID.setValue(guid);
    }

    /**
     * Like the other setters, this uses setValue and so must be called on the main thread.
     */
    public void setPremiumInfo(PremiumCalculationInfo info){
        premiumInfo.setValue(info);
    }
}
