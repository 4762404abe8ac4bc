/*
 * Mutable holder for one notification's settings. The messaging service and the worker fill it,
 * and NotificationGenerator reads it. Fields start as 0, empty strings and an empty Intent. The
 * setters store whatever they are given, including null from a missing payload key.
 */
package com.jalleren.apps.agentaux.NotificationHelper.Utils;

import android.content.Intent;

public class NotificationInfo {
    /**
     * Used by NotificationGenerator both as the PendingIntent request code and as the notify id.
     */
    private int notificationId = 0;
    /**
     * Used as the channel id, as the switch key in the messaging service, and to choose the
     * summary id.
     */
    private String channelId = "";
    private String channelName = "";
    private String channelDescription = "";
    private String contentTitle = "";
    private String contentText = "";
    /**
     * An Intent with no target; a notification built without calling setNotificationIntent wraps
     * this one.
     */
    private Intent notificationIntent = new Intent();
    private String notificationGroupName = "";
    /**
     * Read only when building the "New Update" bundle; 0 unless the payload sets it.
     */
    private int notificationVersionCode = 0;

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getNotificationGroupName() {
        return notificationGroupName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getNotificationVersionCode() {
        return notificationVersionCode;
    }

    public Intent getNotificationIntent() {
        return notificationIntent;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setNotificationGroupName(String notificationGroupName) {
        this.notificationGroupName = notificationGroupName;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationVersionCode(int notificationVersionCode) {
        this.notificationVersionCode = notificationVersionCode;
    }

    public void setNotificationIntent(Intent notificationIntent) {
        this.notificationIntent = notificationIntent;
    }
}
