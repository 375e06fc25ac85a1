package com.renmenex.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.supports.v4.app.aq;
import android.util.Log;

import com.zalririx.bubbles.main.GameActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.a;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

  
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.a.getString("from"));
        // build the notification part of the message lazily from its bundle
        if (remoteMessage.b == null && a.a(remoteMessage.a)) {
            remoteMessage.b = new RemoteMessage.a(remoteMessage.a);
        }
        Log.d(TAG, "Notification Message Body: " + (remoteMessage.b != null ? remoteMessage.b.a : null));
        Intent resultIntent = new Intent(getApplicationContext(), GameActivity.class);
        resultIntent.setAction("Notification");
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(),
                resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        aq.d builder = new aq.d(this)
                .a(android.R.drawable.sym_def_app_icon)
                .a("My notification")
                .b("Hello World!")
                .a();
        builder.d = resultPendingIntent;
        Notification notification = builder.b();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }
}
