/*
 * Turns a NotificationInfo into posted notifications. It wraps the info's intent in a
 * PendingIntent and builds a child notification in the info's group. On API 26 and above it also
 * creates or updates the channel and posts a group summary under a per-channel id. Below API 26
 * only the child is posted, with no channel and no summary.
 */
package com.jalleren.apps.agentaux.NotificationHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jalleren.apps.agentaux.NotificationHelper.Utils.NotificationInfo;
import com.jalleren.apps.agentaux.R;

public class NotificationGenerator {

    private Context mContext;
    int baseNotificationId = 100;



    public NotificationGenerator(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The notification id serves both as the PendingIntent request code and as the notify id.
     * Reusing an id therefore replaces both the intent's extras and the visible notification.
     */
    public void createNotification(NotificationInfo notInfo)
    {
        PendingIntent contentIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The notification id is the request code, and FLAG_UPDATE_CURRENT puts this intent's
            // extras on a PendingIntent that matches, so each notification opens with its own.
            contentIntent = PendingIntent.getActivity(mContext, notInfo.getNotificationId(),
                    notInfo.getNotificationIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else
        {
            // Below API 31 FLAG_ONE_SHOT is added, so the PendingIntent can fire only once.
            contentIntent = PendingIntent.getActivity(mContext, notInfo.getNotificationId(),
                    notInfo.getNotificationIntent(),
                    PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT|
                            PendingIntent.FLAG_IMMUTABLE);
        }

        // Tapping the child opens the PendingIntent and dismisses the notification. BigTextStyle
        // lets the full text show when the notification is expanded.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext,notInfo.getChannelId())
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(notInfo.getContentTitle())
                .setContentText(notInfo.getContentText())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notInfo.getContentText()))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.agentaux_logo_without_name_1))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(contentIntent).setAutoCancel(true)
                .setGroup(notInfo.getNotificationGroupName());

        Notification notification = mBuilder.build();


        // The summary has the same text and group but no content intent, so tapping it opens no
        // activity.
        NotificationCompat.Builder builderGroup = new NotificationCompat.Builder(mContext,notInfo.getChannelId())
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(notInfo.getContentTitle())
                .setContentText(notInfo.getContentText())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notInfo.getContentText()))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.agentaux_logo_without_name_1))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setGroupSummary(true).setAutoCancel(true)
                .setGroup(notInfo.getNotificationGroupName());

        Notification summaryNotification = builderGroup.build();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            // Creating a channel whose id already exists does not add a second one; Android
            // updates the existing channel's name and description.
            NotificationChannel notificationChannel = new NotificationChannel(notInfo.getChannelId(),notInfo.getChannelName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(notInfo.getChannelDescription());
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(mContext,R.color.colorAccent));
            notificationChannel.enableVibration(true);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
            notificationManagerCompat.createNotificationChannel(notificationChannel);
            // The child is posted before the summary, so the group has a member when the summary
            // appears.
            notificationManagerCompat.notify(notInfo.getNotificationId(),notification);

            // Each channel gets one summary slot: "payment" uses 1, "New Update" uses 2 and every
            // other channel uses 3. For example, two "profile" messages with ids 10 and 11 show
            // two children, and the second message reposts summary 3 over the first.
            int notID;
            if(notInfo.getChannelId().equalsIgnoreCase("payment"))
            {
                notID = 1;
            }else if(notInfo.getChannelId().equalsIgnoreCase("New Update"))
            {
                notID = 2;
            }else {
                notID = 3;
            }
            notificationManagerCompat.notify(notID,summaryNotification);


        }else
        {
            // No channel or summary exists on this path; the child is posted straight through the
            // platform NotificationManager.
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notInfo.getNotificationId(),notification);

        }
    }
}
