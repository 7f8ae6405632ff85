// Stand-in for Firebase Messaging: a message is a MESSAGING_EVENT intent whose extras are its fields.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String NOTIFICATION = "gcm.notification.";
    final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    /** The extras other than "from" and the notification ones. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("from") && !key.startsWith(NOTIFICATION)) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        String title = NOTIFICATION + "title", body = NOTIFICATION + "body";
        if (!extras.containsKey(title) && !extras.containsKey(body)) {
            return null;
        }
        return new Notification(extras.getString(title), extras.getString(body));
    }

    public static class Notification {
        final String title, body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
