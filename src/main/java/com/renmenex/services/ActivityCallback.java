/*
 * CallbackHolder.Callback implementation that only keeps the activity given at construction in a
 * final field.
 */
package com.renmenex.services;

import android.app.Activity;

import com.renmenex.popper.services.CallbackHolder;

public final class ActivityCallback implements CallbackHolder.Callback {

    final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }
}
