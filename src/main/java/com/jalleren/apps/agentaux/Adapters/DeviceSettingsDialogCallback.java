/*
 * Confirmation-dialog callback for device settings: a positive click deletes the entry at the
 * clicked position through the list adaptor's static delete routine, using the adaptor and
 * settings data captured at construction, while a negative click goes to the shared no-op negative
 * handler.
 */
package com.jalleren.apps.agentaux.Adapters;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.Utils.AgentDeviceSettingsData;

public final class DeviceSettingsDialogCallback implements AlertDialogHelper.AlertDialogCallback {
    public final DeviceSettingsListAdaptor deviceSettingsAdaptor;
    public final AgentDeviceSettingsData settingsData;

    public DeviceSettingsDialogCallback(
            final DeviceSettingsListAdaptor deviceSettingsAdaptor,
            final AgentDeviceSettingsData settingsData
    ) {
        this.deviceSettingsAdaptor = deviceSettingsAdaptor;
        this.settingsData = settingsData;
    }

    @Override
    public void onNegativeClick(final int pos) {
        NoOpDialogCallbacks.handleNegativeClick(this, pos);
    }

    @Override
    public final void onPositiveClick(final int pos) {
        DeviceSettingsListAdaptor.deleteDeviceEntry(deviceSettingsAdaptor, settingsData, pos);
    }
}
