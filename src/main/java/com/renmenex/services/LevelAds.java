package com.renmenex.services;

import android.app.Activity;

/**
 * Loads the native levels ad; the loading runs on the UI thread.
 */
public final class LevelAds {

    final Activity activity;

    public LevelAds(Activity activity) {
        this.activity = activity;
    }

    public final void load() {
        this.activity.runOnUiThread(new LevelAdsLoadTask(this, activity));
    }
}
