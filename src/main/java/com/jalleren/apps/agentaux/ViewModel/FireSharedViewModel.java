/*
 * Shares one saved fire policy between screens that get this ViewModel from a common owner, so
 * they all observe the same LiveData.
 */
package com.jalleren.apps.agentaux.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;

public class FireSharedViewModel extends ViewModel {
    private final MutableLiveData<SavedFirePolicyInfo> savedPolicyInfo = new MutableLiveData<>();

    public LiveData<SavedFirePolicyInfo> getSavedFirePolicyInfo() {
        return savedPolicyInfo;
    }

    /**
     * setValue must run on the main thread, and every active observer is notified, even when the
     * same object is set again.
     */
    public void setSavedFirePolicyInfo(SavedFirePolicyInfo info){
        savedPolicyInfo.setValue(info);
    }
}
