package com.renmenex.popper.hud2;

import android.app.Activity;

/**
 * Holds an outer listener and an activity, but run does nothing.
 */
class  RestartClickListener$1 implements Runnable {
    final RestartClickListener listener;

    final Activity activity;

    RestartClickListener$1 (RestartClickListener outer, Activity activity) {
        this.listener = outer;
        this.activity = activity;
    }

    public void run() {
    }
}
