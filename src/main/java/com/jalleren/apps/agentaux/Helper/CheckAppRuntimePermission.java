package com.jalleren.apps.agentaux.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentInfo;

/**
 * This utility class handles runtime permission checks and requests for various features
 * like camera, notifications, storage, and phone state. It also provides functionality to
 * show rationale dialogs when permissions are denied.
 */
public class CheckAppRuntimePermission extends AppCompatActivity {

    /**
     * All checks, requests and dialogs run against this activity. Results arrive in its
     * onRequestPermissionsResult.
     */
    private final Activity mActivity;

    public CheckAppRuntimePermission(Activity activity) {
        mActivity = activity;
    }


    /**
     * Checks and requests post notification permission (Android 13+).
     *
     * @param requestType Type identifier for permission request.
     * @return true if permission is already granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public boolean checkAndRequestNotificationPermission(String requestType) {
        // Check if post notification permission is granted
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The request type is stored before each request so the result handler can tell which
            // feature asked. Only one is kept, so a newer request overwrites an older pending one.
            AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, AgentAuxUtils.NOTIFICATION_PERMISSION_RESPONSE_CODE);
            // False means a request was launched, not denied. The outcome comes back
            // asynchronously with this request code.
            return false;
        }
        return true;
    }
    /**
     * Checks and requests camera access permission.
     *
     * @param requestType Type identifier for permission request.
     * @return true if permission is already granted.
     */
    public boolean checkCameraAccessPermission(String requestType) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
            // Same pattern: store the request type, request, then return false until granted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, AgentAuxUtils.CAMERA_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Checks and requests permission to read phone state.
     *
     * @param requestType Type identifier for permission request.
     * @return true if permission is already granted.
     */
    public boolean checkReadPhoneStatePermission(String requestType) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE);
            return false;
        }
        return true;
    }

    /**
     * Checks and requests media read permission (images for Android 13+).
     *
     * @param requestType Type identifier for permission request.
     * @return true if permission is already granted.
     */
    public boolean checkReadStoragePermission(String requestType) {
        // API 33 and up check READ_MEDIA_IMAGES. Older releases check READ_EXTERNAL_STORAGE. Both
        // use READ_PERMISSION_RESPONSE_CODE, so the handler sees one code for either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE);
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks and requests storage write permission.
     *
     * @param requestType Type identifier for permission request.
     * @return true if permission is already granted.
     */
    public boolean checkWriteStoragePermission(String requestType) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE);
            return false;
        }
        return true;
    }

    /**
     * Displays an alert dialog with information about a required permission.
     *
     * @param permissionArray Array of permission strings.
     * @param responseCode Code to handle permission response.
     * @param requestType Type identifier for the permission request.
     * @param isRequestable Whether to request again or navigate to settings.
     * @param msg Message to display in the alert dialog.
     * @param title Title for the dialog.
     */
    public void showPermissionAlert(String[] permissionArray, int responseCode, String requestType, boolean isRequestable, String msg, String title) {
        // Only the positive label changes with isRequestable. The negative button only dismisses,
        // because negative events are not passed to the callback.
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(mActivity).setCustomTitle(title)
                .setCustomMsg(msg)
                .setPositiveCase(isRequestable ? mActivity.getResources().getString(R.string.btn_continue) : mActivity.getResources().getString(R.string.setting))
                .setNegativeCase(mActivity.getResources().getString(R.string.not_now)).build();
        alertDialogHelper.applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
            @Override
            public void onPositiveClick(int positionNumber) {
                // Requestable asks again through the system prompt. Otherwise the app details
                // settings screen opens, and a change made there does not reach
                // onRequestPermissionsResult.
                if (isRequestable) {
                    AgentInfo.getInstance().setRuntimePermissionRequestType(requestType);
                    ActivityCompat.requestPermissions(mActivity, permissionArray, responseCode);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name selects this app's own settings
                    // page.
                    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void onNegativeClick(int positionNumber) {

            }
        });

    }

}
