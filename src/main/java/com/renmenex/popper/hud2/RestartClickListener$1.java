package com.renmenex.popper.hud2;

import android.app.Activity;

/**
 * Holds an outer listener and an activity, but run does nothing.
 */
class  RestartClickListener$1 implements Runnable {
    final RestartClickListener this$0;

    final Activity val$activity;

    RestartClickListener$1 (RestartClickListener outer, Activity activity) {
        this.this$0 = outer;
        this.val$activity = activity;
    }

    public void run() {
    }
}
