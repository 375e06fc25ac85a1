// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.RemoteMessage (cannot be had here):
// only the members this project calls, under the names the callers use (a = data bundle, b = notification part,
// class a = RemoteMessage.Notification with its body in field a).
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A received push message.
 */
public final class RemoteMessage {

    // the message data
    public Bundle a;
    // the notification part, built lazily from the bundle
    public a b;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }

    /**
     * The notification part of a message.
     */
    public static class a {

        // the notification body
        public final String a;

        public a(Bundle bundle) {
            this.a = bundle.getString("gcm.n.body");
        }
    }
}
