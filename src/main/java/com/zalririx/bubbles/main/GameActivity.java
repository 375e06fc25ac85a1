/*
 * Starts the libGDX game on Android, then fills the game's static service holders with platform
 * versions: device facts, ads, billing, pause handling, music looping, activity callbacks, time
 * intervals and sharing. ctx and the device provider are set before initialize. The rest are set
 * after it, once the game view exists. The ad layout is added over that view. The ads manager,
 * billing service and pause handler are also registered as lifecycle listeners, so the same
 * objects the game calls receive the activity's pause, resume and dispose.
 */
package com.zalririx.bubbles.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.Callbacks;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.CallbackHolder;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.popper.services.ListenerHolder;
import com.renmenex.popper.services.MusicLoopHolder;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.popper.services.TimeIntervals;
import com.renmenex.services.ActivityCallback;
import com.renmenex.services.AdsManager;
import com.renmenex.services.GameActivityCallback;
import com.renmenex.services.PauseHandler;
import com.renmenex.services.PurchaseServiceImpl;
import com.renmenex.services.SoundLooper;
import com.renmenex.services.admob.AdMobProvider;

/**
 * The Android start: runs the game and hands it its platform parts.
 */
public class GameActivity extends AndroidApplication {

    // The running activity, for the ad SDK calls made from the game
    public static Activity ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and replaced on each onCreate. JellyBubblePopApplication.getActivity returns this
        // value.
        ctx = this;
        DeviceInfo.provider = new PackageDeviceInfo(this);

        // Creates the game view and the libGDX backends. The later steps that add views or use
        // audio come after this call.
        initialize(new Navigator(), new AndroidApplicationConfiguration());

        // Banners are shown in a layout laid over the game view
        RelativeLayout layout = new RelativeLayout(this);
        // addContentView adds the layout on top of the game view instead of replacing it.
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Registers AdMob for both banners and interstitials on the shared layout. The ads field
        // of the builder is the finished manager.
        AdsManager adsManager = new AdsManager.Builder(this, layout)
                .addProvider(new Array<Ads.AdsType>(new Ads.AdsType[]{Ads.AdsType.BANNER, Ads.AdsType.INTERSTITIAL}),
                        new AdMobProvider(this, layout))
                .ads;
        // The game reaches ads only through this static holder.
        Ads.provider = adsManager;

        // Installed before the game creates its first screen, so every purchase goes through billing
        PurchaseServiceImpl purchaseService = new PurchaseServiceImpl(this);
        PurchaseService.handler = purchaseService;

        PauseHandler pauseHandler = new PauseHandler();
        // This same handler is also registered as a lifecycle listener below, so the game's
        // listener and the lifecycle events share one object.
        ListenerHolder.listener = pauseHandler;

        // The loop needs the audio backend, which initialize has set up
        MusicLoopHolder.listener = new SoundLooper();
        CallbackHolder.callback = new ActivityCallback(this);
        TimeIntervals.setListener(new GameActivityCallback(this));
        Callbacks.callback = new ShareCallback(this);

        // Each listener gets the application's pause, resume and dispose calls, in the order added
        // here.
        addLifecycleListener(adsManager);
        addLifecycleListener(purchaseService);
        addLifecycleListener(pauseHandler);
    }

    /**
     * Shares the game's link through the apps that take plain text.
     */
    static final class ShareCallback implements Callbacks.Callback {

        final Activity activity;

        ShareCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onEvent() {
            // ACTION_SEND with type text/plain offers every app that accepts shared text.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, GameConfig.shareUrl);
            // A chooser with a null title lets the user pick an app every time instead of reusing
            // a default.
            activity.startActivity(Intent.createChooser(share, null));
        }
    }

    /**
     * This install's facts: its package as app id, and a debuggable build as test mode.
     */
    static final class PackageDeviceInfo implements DeviceInfo.DeviceInfoProvider {

        final Activity activity;

        PackageDeviceInfo(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final int getVersionCode() {
            try {
                // Reads the version code from this package's own PackageInfo.
                return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // -1 marks an unknown version when the package cannot be looked up.
                return -1;
            }
        }

        @Override
        public final int getSdkVersion() {
            return Build.VERSION.SDK_INT;
        }

        @Override
        public final boolean isTestMode() {
            // True only when the installed build has the debuggable flag set.
            return (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        public final String getAppId() {
            return activity.getPackageName();
        }

        /**
         * Does nothing.
         */
        @Override
        public final void onRateUs() {
        }
    }
}
