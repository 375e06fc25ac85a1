// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.NotificationParams (cannot be had here),
// under the name the callers use (class a, isNotification(Bundle) = a(Bundle)): only the members this project calls.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Notification flags of a message bundle.
 */
public final class a {

    // true when the message carries a notification part
    public static boolean a(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }
}
