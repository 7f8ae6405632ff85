/*
 * Delivers a Firebase messaging intent straight to MyFirebaseMessagingService and reads what the
 * notification manager holds afterwards. A message with a notification body posts one notification
 * with that text, the lets_learn title and the default channel, and tapping it opens SpalshScreen.
 * A data-only message posts nothing.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: a message with a notification body posts one notification that opens the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The single key/value extra is the message's only content besides its sender. Keys under
     * gcm.notification. are Firebase's notification fields, and any other key counts as data.
     */
    private List<Notification> deliver(String key, String value) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra(key, value);
        // startCommand(0, 1) passes no flags and start id 1, as for a single delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationMessageIsPostedAndOpensTheSplashScreen() {
        List<Notification> posted = deliver("gcm.notification.body", "New animals");

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("New animals", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.lets_learn), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // The intent saved in the notification's PendingIntent shows which screen a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SpalshScreen.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        assertTrue(deliver("level", "3").isEmpty());
    }
}
