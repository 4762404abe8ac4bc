/*
 * Receives Firebase Cloud Messaging tokens and push messages. Tokens from onNewToken or from
 * getCurrentFirebaseToken both go through updateToken. onMessageReceived copies the data payload
 * into a NotificationInfo and picks the activity to open from the channel id. It then passes that
 * info to NotificationGenerator. Any exception raised while reading the payload or building the
 * notification goes to ErrorHandler, and nothing is shown for that message.
 */
package com.jalleren.apps.agentaux.NotificationHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.NotificationHelper.Utils.NotificationInfo;
import com.jalleren.apps.agentaux.ProfileActivity;
import com.jalleren.apps.agentaux.ReleaseInfoActivity;
import com.jalleren.apps.agentaux.SettingsActivity;
import com.jalleren.apps.agentaux.SubscriptionActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

public class AgentAUXFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Stores the token in shared preferences first, then passes it to RegistrationHelper, so both
     * places hold the same value.
     */
    private void updateToken(Context context,String refreshedToken) {
        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForFirebaseToken(context,refreshedToken);

        RegistrationHelper registrationHelper = new RegistrationHelper(context);
        registrationHelper.updateFirebaseRefreshToken(refreshedToken);

    }

    /**
     * Returns before the token arrives; the listener stores it later. A failed task or a null
     * result leaves the stored token unchanged.
     */
    public void getCurrentFirebaseToken(Context context) {
        // A one-element array, so the lambda can assign into a variable that is declared outside
        // it.
        String token[] = new String[1];
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Get new FCM registration token
                    token[0] = task.getResult();
                    if(token[0] != null)
                    {
                        updateToken(context, token[0]);
                    }


                });

    }
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        NotificationGenerator notificationGenerator = new NotificationGenerator(this);
        NotificationInfo notificationInfo = new NotificationInfo();
        // DashBoardActivity is the fallback when the channel id matches none of the switch cases.
        Intent notIntent = new Intent(this,DashBoardActivity.class);

        Map<String, String> data = remoteMessage.getData();
        try
        {
            // A missing key makes requireNonNull throw, and a non-numeric value makes parseInt
            // throw. Either way the catch below drops the whole message.
            notificationInfo.setNotificationId(Integer.parseInt(Objects.requireNonNull(data.get("notificationId"))));
            notificationInfo.setChannelId(data.get("channel_id"));
            notificationInfo.setChannelName(data.get("channel_name"));
            notificationInfo.setChannelDescription(data.get("channel_description"));
            notificationInfo.setContentTitle(data.get("contentTitle"));
            notificationInfo.setContentText(data.get("contentText"));
            notificationInfo.setNotificationGroupName(data.get("notificationGroup"));
            // Required on every message, not only "New Update", so a payload without
            // appVersionCode is dropped too.
            notificationInfo.setNotificationVersionCode(Integer.parseInt(Objects.requireNonNull(data.get("appVersionCode"))));

            // Matching is exact and case-sensitive: "Profile" falls through to the dashboard
            // intent. A missing channel_id is null here, and switching on null throws.
            switch (notificationInfo.getChannelId()) {
                case "home":
                    notIntent = new Intent(this,DashBoardActivity.class);
                    break;
                case "profile":
                    notIntent = new Intent(this,ProfileActivity.class);
                    break;
                case "settings":
                    notIntent = new Intent(this,SettingsActivity.class);
                    break;
                case "payment":
                    notIntent = new Intent(this,SubscriptionActivity.class);
                    notIntent.putExtra("From","Notification");
                    break;
                // The extras travel inside a Bundle under "BUNDLE". CLEAR_TOP with SINGLE_TOP
                // reuses a ReleaseInfoActivity already in the task instead of stacking a new one.
                case "New Update":
                    notIntent = new Intent(this, ReleaseInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("From","Notification");
                    bundle.putInt("versionCode",notificationInfo.getNotificationVersionCode());
                    notIntent.putExtra("BUNDLE",bundle);
                    notIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;

            }
            notificationInfo.setNotificationIntent(notIntent);

            notificationGenerator.createNotification(notificationInfo);




            // Reached only after the notification is posted; a thrown exception skips it.
            super.onMessageReceived(remoteMessage);
        }catch (Exception e)
        {
            ErrorHandler.handleException(e);
        }


    }

    @Override
    public void onNewToken(@NonNull String s) {
        updateToken(this, s);
        super.onNewToken(s);
    }
}
