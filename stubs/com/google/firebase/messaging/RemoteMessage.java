// Stand-in for Firebase Messaging: a message is a MESSAGING_EVENT intent whose extras are its fields.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    static final String NOTIFICATION = "gcm.notification.";
    final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Notification getNotification() {
        String title = NOTIFICATION + "title", body = NOTIFICATION + "body";
        if (!extras.containsKey(title) && !extras.containsKey(body)) {
            return null;
        }
        // Only the body is kept, so a title-only message gives a null body; the real Notification
        // also exposes the title.
        return new Notification(extras.getString(body));
    }

    public static class Notification {
        final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
