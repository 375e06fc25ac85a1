package com.zalririx.bubbles.main;

import android.app.Activity;
import android.app.Application;

import com.zalririx.jelly.mobile.mpub.MoatAnalytics;

/**
 * The application: starts the Moat tracking and gives the game its running activity.
 */
public class JellyBubblePopApplication extends Application {

    // The game has one activity, the GameActivity last created
    public static Activity getActivity() {
        // Null until the first GameActivity.onCreate has run.
        return GameActivity.ctx;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so tracking starts before the first
        // activity is created.
        MoatAnalytics.getInstance().start(this);
    }
}
