/*
 * Handles each incoming message by logging its sender and body, then posting a notification with
 * fixed title and text. Tapping the notification opens GameActivity with the action
 * "Notification".
 */
package com.renmenex.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalririx.bubbles.main.GameActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.NotificationParams;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

  
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));
        // build the notification part of the message lazily from its bundle
        if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(remoteMessage.bundle);
        }
        // Logs null as the body when the message has no notification part, including when the
        // bundle does not qualify as a notification.
        Log.d(TAG, "Notification Message Body: " + (remoteMessage.notification != null ? remoteMessage.notification.body : null));
        Intent resultIntent = new Intent(getApplicationContext(), GameActivity.class);
        resultIntent.setAction("Notification");
        // The millisecond time cast to int keeps only its low 32 bits and serves as the request
        // code; FLAG_UPDATE_CURRENT updates an existing matching PendingIntent rather than
        // creating another.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(),
                resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        // Content is fixed and not taken from the message; auto-cancel removes the notification
        // once tapped.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("My notification")
                .setContentText("Hello World!")
                .setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses notification id 0, so a new one replaces the previous notification
        // instead of stacking.
        notificationManager.notify(0, notification);
    }
}
