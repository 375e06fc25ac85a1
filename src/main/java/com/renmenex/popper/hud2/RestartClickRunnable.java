/*
 * Runnable holding a RestartClickListener and an Android Activity; its run method has an empty
 * body.
 */
package com.renmenex.popper.hud2;

import android.app.Activity;

class  RestartClickRunnable implements Runnable {
    final RestartClickListener listener;

    final Activity activity;

    RestartClickRunnable(RestartClickListener outer, Activity activity) {
        this.listener = outer;
        this.activity = activity;
    }

    public void run() {
    }
}
