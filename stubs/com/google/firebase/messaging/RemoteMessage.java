// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.RemoteMessage (cannot be had here):
// only the members this project calls.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A received push message.
 */
public final class RemoteMessage {

    // the message data
    public Bundle bundle;
    // the notification part, built lazily from the bundle
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {

        // the notification body
        public final String body;

        public Notification(Bundle bundle) {
            this.body = bundle.getString("gcm.n.body");
        }
    }
}
