/*
 * Lists the agent's registered devices, showing each one's mobile number, app version and brand,
 * with a delete icon per row. Tapping the icon opens a confirmation dialog. Confirming asks the
 * hosting DeviceSettingsActivity to delete the device by its token id. When the adapter was
 * created for the current device, it then also logs the user out. The isCurrentDevice flag is set
 * per adapter, not per row, so it applies to every row alike.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.DeviceSettingsActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentDeviceSettingsData;

import java.util.ArrayList;

public class DeviceSettingsListAdaptor extends RecyclerView.Adapter<DeviceSettingsListAdaptor.ViewHolder> {

    private final Activity activity;
    private final ArrayList<AgentDeviceSettingsData> deviceList;
    private final LayoutInflater inflater;
    /**
     * When true, deleting any row also calls AgentAuxHelper.doLogout with false after the delete
     * request.
     */
    private final boolean isCurrentDevice;

    public DeviceSettingsListAdaptor(Activity activity, ArrayList<AgentDeviceSettingsData> deviceList, boolean isCurrentDevice) {
        this.activity = activity;
        this.deviceList = deviceList;
        this.inflater = LayoutInflater.from(activity);
        this.isCurrentDevice = isCurrentDevice;
    }

    /**
     * The adapter's activity must be a DeviceSettingsActivity, or the cast throws
     * ClassCastException. The delete request is always issued before any logout.
     */
    public static void deleteDeviceEntry(DeviceSettingsListAdaptor adaptor, AgentDeviceSettingsData dataObj, int position) {
        ((DeviceSettingsActivity)adaptor.activity).deleteDevice(dataObj.getTokenId());
        if (adaptor.isCurrentDevice) {
            AgentAuxHelper.doLogout(adaptor.activity, false);
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSettingsListAdaptor.ViewHolder holder, int position) {
        AgentDeviceSettingsData dataObj = deviceList.get(position);
        // Holders of this adapter are not recycled, so each row keeps its own views and its own
        // click listener.
        holder.setIsRecyclable(false);
        holder.mobileNumber.setText(dataObj.getAgentMobileNumber());
        // An empty version string shows the nil text instead of a blank field.
        if (!dataObj.getAgentAppVersion().equalsIgnoreCase("")) {
            holder.appVersion.setText(dataObj.getAgentAppVersion());
        } else
            holder.appVersion.setText(R.string.nil);

        // A missing device info object and an empty brand both fall back to the nil text.
        if (dataObj.getAgentDeviceInfo() != null) {
            if (!dataObj.getAgentDeviceInfo().getBrand().equalsIgnoreCase("")) {
                holder.brandName.setText(dataObj.getAgentDeviceInfo().getBrand());
            } else
                holder.brandName.setText(R.string.nil);
        } else {
            holder.brandName.setText(R.string.nil);
        }
        holder.deleteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.red900), PorterDuff.Mode.SRC_IN);
        // Each row's listener closes over its own dataObj, so confirming deletes the device whose
        // icon was tapped.
        holder.deleteIcon.setOnClickListener(view -> new AlertDialogHelper.Builder(activity)
                .setCustomTitle(activity.getResources().getString(R.string.delete_policy_alert))
                .setCustomMsg(activity.getResources().getString(R.string.delete_confirmation))
                .setPositiveCase(activity.getResources().getString(R.string.ok))
                .setNegativeCase(activity.getResources().getString(R.string.cancel))
                .build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int from) {
                        // The dialog's from value is handed on in the position slot.
                        deleteDeviceEntry(DeviceSettingsListAdaptor.this, dataObj, from);
                    }

                    @Override
                    public void onNegativeClick(int from) {
                    }
                }));
    }

    @NonNull
    @Override
    public DeviceSettingsListAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_settings_card_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views, looked up once when the card layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView appVersion;
        TextView brandName;
        TextView mobileNumber;
        ImageView deleteIcon;
        TextView deleteIconHeading;


        ViewHolder(View itemView) {
            super(itemView);
            appVersion = itemView.findViewById(R.id.app_version);
            brandName = itemView.findViewById(R.id.brand_name);
            mobileNumber = itemView.findViewById(R.id.mobile_number);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            deleteIconHeading = itemView.findViewById(R.id.delete_icon_heading);
        }
    }
}
