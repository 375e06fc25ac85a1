// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.NotificationParams (cannot be had here):
// only the members this project calls.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Notification flags of a message bundle.
 */
public final class NotificationParams {

    // true when the message carries a notification part
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }
}
