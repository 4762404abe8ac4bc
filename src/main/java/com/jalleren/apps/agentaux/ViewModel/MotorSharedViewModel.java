/*
 * Shares motor policy data between screens that use one ViewModel instance, keeping a saved policy
 * and a current policy in separate LiveData fields that observers watch.
 */
package com.jalleren.apps.agentaux.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;

public class MotorSharedViewModel extends ViewModel {
    private final MutableLiveData<SavedMotorPolicyInfo> savedPolicyInfo = new MutableLiveData<>();
    private final MutableLiveData<MotorPolicyInfo> motorPolicyInfo = new MutableLiveData<>();

    /**
     * This returns the MutableLiveData itself, so callers can also post or set values directly and
     * not only through setMotorPolicyInfo.
     */
    public MutableLiveData<MotorPolicyInfo> getMotorPolicyInfo() {
        return motorPolicyInfo;
    }

    public void setMotorPolicyInfo(MotorPolicyInfo motorPolicyInfo) {
        this.motorPolicyInfo.setValue(motorPolicyInfo);
    }

    /**
     * Only the read-only LiveData type leaves here, so the saved policy changes only through
     * setSavedMotorPolicyInfo.
     */
    public LiveData<SavedMotorPolicyInfo> getSavedMotorPolicyInfo() {
        return savedPolicyInfo;
    }

    public void setSavedMotorPolicyInfo(SavedMotorPolicyInfo info){
        savedPolicyInfo.setValue(info);
    }
}
