/*
 * Broadcast receiver whose onReceive takes any delivered intent and leaves it untouched.
 */
package com.renmenex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferalIntentReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
