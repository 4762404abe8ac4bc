/*
 * Handles the answer to a dialog about removing a favourite company. A positive answer deletes the
 * company from storage, drops its row from the grid, resets the switch or the fragment once
 * nothing is left, shows a toast and sends the saved favourites. A negative answer checks the box
 * again.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.gridlayout.widget.GridLayout;

import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.R;

import java.util.Map;

class FavouriteCompanyRemovalCallback implements AlertDialogHelper.AlertDialogCallback {
    final Activity activity;
    final CheckBox checkBox;
    final DataStorageHelper dataStorageHelper;
    final LinearLayout linearLayout;
    /**
     * Its key must be an Integer, because it is cast to one and used as the company id to remove.
     */
    final Map.Entry companyEntry;
    final SwitchCompat switchCompat;
    final GridLayout topLayout;

    FavouriteCompanyRemovalCallback(DataStorageHelper dataStorageHelper, Map.Entry entry, SwitchCompat switchCompat, GridLayout gridLayout, LinearLayout linearLayout, Activity activity, CheckBox checkBox) {
        this.dataStorageHelper = dataStorageHelper;
        this.companyEntry = entry;
        this.switchCompat = switchCompat;
        this.topLayout = gridLayout;
        this.linearLayout = linearLayout;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onPositiveClick(int dialogID) {
        this.dataStorageHelper.removeFavouriteCompany((Integer) this.companyEntry.getKey());
        // The counts are read after the removal, so removing the last company while no policies
        // remain (1 to 0 companies, 0 policies) unchecks the switch.
        if (this.dataStorageHelper.getCompaniesCount() == 0 && this.dataStorageHelper.getPoliciesCount() == 0) {
            this.switchCompat.setChecked(false);
        }
        this.topLayout.removeView(this.linearLayout);
        // The fragment is refreshed only when no company is left.
        if (this.dataStorageHelper.getCompaniesCount() == 0) {
            AgentAuxHelper.refreshFragment(this.activity);
        }
        AgentAuxHelper.showToastInfo(this.activity, this.activity.getResources().getString(R.string.company_removed), Toast.LENGTH_SHORT);
        AgentAuxHelper.sendSavedFavData(this.activity);
    }

    @Override
    public void onNegativeClick(int dialogID) {
        // The company stays a favourite, so its checkbox is shown checked again.
        this.checkBox.setChecked(true);
    }
}
