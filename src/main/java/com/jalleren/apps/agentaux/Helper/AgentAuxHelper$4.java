package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.gridlayout.widget.GridLayout;

import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.R;

import java.util.Map;

/**
 * Confirmation callback for removing one favourite company row. It holds the storage, the map
 * entry whose key is the company ID, and the views it updates.
 */
class AgentAuxHelper$4 implements AlertDialogHelper.AlertDialogCallback {
    final Activity val$activity;
    final CheckBox val$checkBox;
    final DataStorageHelper val$oDataStorageHelper;
    final LinearLayout val$oLinearLayout;
    final Map.Entry val$pairs;
    final SwitchCompat val$switchCompat;
    final GridLayout val$topLayout;

    AgentAuxHelper$4(DataStorageHelper dataStorageHelper, Map.Entry entry, SwitchCompat switchCompat, GridLayout gridLayout, LinearLayout linearLayout, Activity activity, CheckBox checkBox) {
        this.val$oDataStorageHelper = dataStorageHelper;
        this.val$pairs = entry;
        this.val$switchCompat = switchCompat;
        this.val$topLayout = gridLayout;
        this.val$oLinearLayout = linearLayout;
        this.val$activity = activity;
        this.val$checkBox = checkBox;
    }

    @Override
    public void onPositiveClick(int dialogID) {
        // The removal must come first, because both count checks below must see the store without
        // this company.
        this.val$oDataStorageHelper.removeFavouriteCompany((Integer) this.val$pairs.getKey());
        if (this.val$oDataStorageHelper.getCompaniesCount() == 0 && this.val$oDataStorageHelper.getPoliciesCount() == 0) {
            this.val$switchCompat.setChecked(false);
        }
        // The row is removed here in every case. The fragment is rebuilt only when no companies
        // remain at all.
        this.val$topLayout.removeView(this.val$oLinearLayout);
        if (this.val$oDataStorageHelper.getCompaniesCount() == 0) {
            AgentAuxHelper.refreshFragment(this.val$activity);
        }
        AgentAuxHelper.showToastInfo(this.val$activity, this.val$activity.getResources().getString(R.string.company_removed), 0);
        AgentAuxHelper.sendSavedFavData(this.val$activity);
    }

    @Override
    public void onNegativeClick(int dialogID) {
        // Cancelling keeps the company as a favourite, so its checkbox is set back to checked.
        this.val$checkBox.setChecked(true);
    }
}
