/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification. Tapping the notification opens the splash screen; on Android O and later the
 * notification channel is created first. Messages with only a data payload produce nothing, and
 * new tokens are ignored.
 */
package com.lorlelia.animals_qater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // getNotification is null for data-only messages, so those are dropped.
        if (remoteMessage.getNotification() != null) {
            //Calling method to generate notification
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String message) {
        // CLEAR_TOP removes any activities above an existing splash screen in the task when the
        // notification is tapped.
        Intent intent = new Intent(this, SpalshScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT: every notification shares this one PendingIntent slot,
        // and it can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The same id is used for the builder and for the channel created below, so on O and later
        // the notification is posted to that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setContentTitle(getString(R.string.lets_learn))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //For android version O or above we need to add notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // A fixed id of 0 means each new message replaces the notification already shown instead
        // of adding a second one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
    }
}
