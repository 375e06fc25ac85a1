/*
 * Runnable that asks LevelAdManager to load the levels native ad for the stored activity each time
 * it runs.
 */
package com.renmenex.services;

import android.app.Activity;

import com.renmenex.bubble.pop.LevelAdManager;

class LevelAdsLoadTask implements Runnable {

    final LevelAds owner;
    final Activity activity;


    LevelAdsLoadTask(LevelAds owner,Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        LevelAdManager.loadFbNativeLevelsAd(activity);
    }
}
