/*
 * Receives Firebase Cloud Messaging messages. Any data payload is only logged. A message that
 * carries a notification block is shown as a local notification whose tap opens MainActivity. On
 * Android O and later, the channel is created before posting. Every notification uses the same id,
 * so a new one replaces the one already shown instead of stacking.
 */
package com.briravik.birthdayphotoframe.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.dashboard.MainActivity;

public class MyMessagingService extends FirebaseMessagingService {
    /**
     * Android creates the service by reflection, which needs this public no-argument constructor.
     */
    public MyMessagingService() {
    }

    private void sendNotifcation(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping starts MainActivity in a fresh task and clears whatever activities that task
        // already held.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all notifications
        // and refreshes its intent each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_photoframe)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Calling createNotificationChannel again with the
        // same id does not add a second channel, so running this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Below Android O the channel id is ignored, so setting it unconditionally works on every
        // version.
        notificationBuilder.setChannelId("CHANNEL_ID");

        // The fixed id 999 makes each new notification overwrite the previous one.
        notificationManager.notify(999, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A data-only message ends after this log line; no notification is shown for it.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FIREBASE NOTIFICATION--", "null " + remoteMessage.getData());
        }
        // Only messages with a notification block reach sendNotifcation, and the title or body
        // passed on may still be null.
        if (remoteMessage.getNotification() != null) {
            sendNotifcation(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }
}
