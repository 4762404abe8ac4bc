/*
 * Background WorkManager task that posts a reminder notification when the stored subscription
 * status is "Expired", compared case-insensitively. Any other status posts nothing. Both paths
 * return success, so WorkManager does not retry the run.
 */
package com.jalleren.apps.agentaux.NotificationHelper;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.NotificationHelper.Utils.NotificationInfo;
import com.jalleren.apps.agentaux.R;

import java.util.Date;

public class NotificationWorker extends Worker {

    private Context wContext;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        wContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        RegistrationHelper registrationHelper = new RegistrationHelper(wContext);
        if(registrationHelper.getAgentSubscriptionStatus().equalsIgnoreCase("Expired")) {
            NotificationGenerator notificationGenerator = new NotificationGenerator(wContext);
            // Seconds since the epoch, cast to int, so each run gets a new id and does not replace
            // earlier reminders. Two runs within the same second share an id, and the second
            // replaces the first.
            int notID = (int) (new Date().getTime() / 1000L);
            Intent intent = new Intent(wContext, DashBoardActivity.class);
            // The dashboard receives the same "From"/"Notification" marker that
            // notification-launched screens use elsewhere.
            intent.putExtra("From", "Notification");
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setNotificationId(notID);
            notificationInfo.setChannelId(AgentAuxUtils.InAppNotificationChannelID);
            notificationInfo.setChannelName(AgentAuxUtils.InAppNotificationChannelName);
            notificationInfo.setChannelDescription(AgentAuxUtils.InAppNotificationChannelDescription);
            notificationInfo.setContentTitle(wContext.getResources().getString(R.string.exp_notification_content_title));
            notificationInfo.setContentText(wContext.getResources().getString(R.string.exp_notification_content_text));
            notificationInfo.setNotificationIntent(intent);
            notificationInfo.setNotificationGroupName(AgentAuxUtils.notificationGroupName);
            notificationGenerator.createNotification(notificationInfo);
        }
        return Result.success();
    }
}
