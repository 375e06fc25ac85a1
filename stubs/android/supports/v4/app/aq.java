// Stand-in for the support-library class android.support.v4.app.NotificationCompat (cannot be had here), under the
// names the callers use (package android.supports.v4.app, class aq, Builder = aq.d): only the members this project
// calls. Builds a real android.app.Notification.
package android.supports.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Notification helpers.
 */
public final class aq {

    /**
     * Notification builder: a(int) = setSmallIcon, a(CharSequence) = setContentTitle, b(CharSequence) = setContentText,
     * a() = setAutoCancel(true), field d = the content intent, b() = build.
     */
    public static class d {

        final Notification.Builder builder;
        // the content intent
        public PendingIntent d;

        public d(Context context) {
            this.builder = new Notification.Builder(context);
        }

        public d a(int icon) {
            this.builder.setSmallIcon(icon);
            return this;
        }

        public d a(CharSequence title) {
            this.builder.setContentTitle(title);
            return this;
        }

        public d b(CharSequence text) {
            this.builder.setContentText(text);
            return this;
        }

        public d a() {
            this.builder.setAutoCancel(true);
            return this;
        }

        public Notification b() {
            this.builder.setContentIntent(this.d);
            return this.builder.build();
        }
    }
}
