package com.zalririx.jelly.mobile.mpub;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts tracking of the application's activities and fetches the remote config. The config
 * address is a setting: the manifest meta-data named by CONFIG_URL_KEY. Without it no config is
 * fetched and tracking stays off.
 */
class MoatAnalyticsImpl extends MoatAnalytics {

    static final String CONFIG_URL_KEY = "com.zalririx.jelly.mobile.mpub.CONFIG_URL";

    @Override
    public void prepareNativeDisplayTracking(String adIds) {
        Logger.printLog(Log.DEBUG, "MoatAnalytics", this, "Prepared native display tracking for " + adIds);
    }

    @Override
    public void start(Application application) {
        start(new MoatOptions(), application);
    }

    /**
     * No device ids are collected here, so disableAdIdCollection has nothing to switch off.
     */
    @Override
    public void start(MoatOptions moatOptions, Application app) {
        try {
            // ActivityState is set up before the config lookup, so it is ready even when no config
            // address is given.
            ActivityState.initialize(app);

            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all.
            final String configUrl = (metaData != null) ? metaData.getString(CONFIG_URL_KEY) : null;
            if (configUrl == null) {
                return;
            }

            // The fetch runs off the main thread; the config and its mode are applied on it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failed fetch gives null, which RemoteConfig receives just like the
                        // initial config, so tracking stays off.
                        final String config = HttpFetcher.fetchString(configUrl).fetch(null);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Moat.setConfig(new RemoteConfig(config));
                                // Applies the new mode at once instead of waiting for the next
                                // activity resume.
                                Moat.getMode().resume();
                            }
                        });
                    } catch (Exception e) {
                        // A thrown fetch error is only logged, and the config in force stays as it
                        // was.
                        TrackingException.logException(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            // Failures here are logged, not thrown, so application start carries on.
            TrackingException.logException(e);
        }
    }
}
