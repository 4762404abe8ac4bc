/*
 * Drives Play Core in-app updates for one activity. agentAUXAPPUpdate starts an immediate flow for
 * a top-priority update, and otherwise starts a flexible flow while an install-state listener
 * watches it. When nothing is available it shows an up-to-date dialog. When a flexible download
 * finishes, the listener prompts for a restart via completeUpdate, and it unregisters itself once
 * the update is installed. The host activity must forward its onActivityResult to
 * onActivityResultForAppUpdate, and checkISAppUpdateIsInProgress resumes an unfinished immediate
 * flow or re-prompts the restart.
 */
package com.jalleren.apps.agentaux.Classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AgentAUXAppUpdateManager {
    /**
     * The two request codes tell the flexible flow (999) and the immediate flow (9999) apart when
     * results come back.
     */
    private static final int REQUEST_CODE_FOR_NORMAL = 999;
    private static final int REQUEST_CODE_FOR_DOWNLOADED_COMPLETE_UPDATE = 9999;
    /**
     * Replaced whenever getAppUpdateManager or isAppUpdateAvailable builds a new manager.
     */
    private AppUpdateManager appUpdateManager;
    private final Activity context;
    /**
     * Stays null until agentAUXAPPUpdate runs, which is why unregisterListenerInAppUpdateManager
     * checks it.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    public AgentAUXAppUpdateManager(Activity context) {
        this.context = context;
        // getAppUpdateManager reads this.context, so context must be assigned first or no manager
        // is created.
        this.appUpdateManager = getAppUpdateManager();
    }

    // Shows a dialog asking to restart so the downloaded update gets installed.
    private void popupDialogForCompleteUpdate(Context context) {
        try {
            AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(context)
                    .setCustomTitle(context.getString(R.string.update_downloaded))
                    .setCustomMsg(context.getResources().getString(R.string.update_has_just_downloaded))
                    .setPositiveCase(context.getResources().getString(R.string.restart))
                    .build();
            // The context is cast to Activity, and a non-Activity context throws here only to be
            // swallowed below. The finishing and destroyed checks keep the dialog off a dead
            // window.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()){
                alertDialogHelper.applyAlertDialog(which -> appUpdateManager.completeUpdate());
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Positive click of the restart prompt: completeUpdate restarts the app to install the
     * downloaded update. The clicked index is not used.
     */
    public static void completeDownloadedUpdate(AgentAUXAppUpdateManager updateManager, int which) {
        updateManager.appUpdateManager.completeUpdate();
    }

    /**
     * Positive click of the "up to date" dialog: no action is needed.
     */
    public static void ignoreCode(int which) {
    }

    public void agentAUXAPPUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // A new listener is built on each call, but it is registered only in the flexible branch.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupDialogForCompleteUpdate(context);
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    // Once the install completes the listener removes itself, so later state
                    // changes are ignored.
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        };
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            // check if update available
            // if it is higher priority then do an immediate update
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.updatePriority() >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, context,  REQUEST_CODE_FOR_DOWNLOADED_COMPLETE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    ErrorHandler.handleException(e);
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // The listener is registered before the flow starts, so the DOWNLOADED status
                    // cannot be missed.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, context,  REQUEST_CODE_FOR_NORMAL);
                } catch (IntentSender.SendIntentException e) {
                    ErrorHandler.handleException(e);
                }
            } else {
                if (!context.isFinishing() && !context.isDestroyed()){
                    AlertDialogHelper upToDateAlertDialogHelper = new AlertDialogHelper.Builder(context)
                            .setCustomTitle(context.getString(R.string.check_update_availability))
                            .setCustomMsg(context.getResources().getString(R.string.application_upto_date))
                            .setPositiveCase(context.getResources().getString(R.string.ok))
                            .build();
                    // The OK button only dismisses the dialog.
                    upToDateAlertDialogHelper.applyAlertDialog(which -> { });
                }
            }
        });
    }

    public void checkISAppUpdateIsInProgress(Context context) {
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                // if your application in downloading state
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) context, REQUEST_CODE_FOR_DOWNLOADED_COMPLETE_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        ErrorHandler.handleException(e);
                    }
                }
                // if your application is completed downloading
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupDialogForCompleteUpdate(context);
                }
            });
        }
    }

    /**
     * Each call creates a fresh manager and overwrites the field. With a null context the current
     * field is returned unchanged, which is null during construction.
     */
    public AppUpdateManager getAppUpdateManager() {
        if (context != null) {
            appUpdateManager = AppUpdateManagerFactory.create(context);
        }
        return appUpdateManager;
    }

    /**
     * Uses a manager built from the passed context in place of the current one. The listener is
     * called only when the info task succeeds.
     */
    public void isAppUpdateAvailable(Context context, final AgentAUXAppUpdateAsyncTaskListener alert) {
        ///for getting update
        appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Checks if update is available and if it is higher priority then report it as available.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.updatePriority() >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                alert.onUpdateCheckCompleted(true);
            } else alert.onUpdateCheckCompleted(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
        });
    }

    /**
     * For the flexible code, a non-OK result only shows a toast. For the immediate code, it shows
     * a toast and then re-queries.
     */
    public void onActivityResultForAppUpdate(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FOR_NORMAL) {
            if (resultCode != Activity.RESULT_OK) {
                AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.update_calcelled_or_failed), Toast.LENGTH_LONG);
            }
        } else if (requestCode == REQUEST_CODE_FOR_DOWNLOADED_COMPLETE_UPDATE) {
            if (resultCode != Activity.RESULT_OK) {
                AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.update_notification), Toast.LENGTH_LONG);
                // try again immediate update
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
                    // check if update available
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, context, REQUEST_CODE_FOR_DOWNLOADED_COMPLETE_UPDATE);
                        } catch (IntentSender.SendIntentException e) {
                            ErrorHandler.handleException(e);
                        }
                    }
                });
            }
        }
    }

    public void unregisterListenerInAppUpdateManager(){
        // Both guards are needed because the listener exists only after agentAUXAPPUpdate and the
        // manager may be null.
        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

}
