/*
 * Checks the game's Android integrations under Robolectric: billing, ads, push notifications, the
 * referral receiver, sound, pause and resume, and the exit screen. Most tests start a GameHost and
 * wait for the map, act through taps and keys, and read the results from shadows of the
 * application, activity, notification manager and sound pool. billingService installs a billing
 * binder in the shadow package manager before the game starts. finish draws, on a separate thread,
 * the GL frame that the activity's teardown waits for.
 */
package com.zalririx.bubbles.main;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.AdView;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.screens.SplashScreen;
import com.renmenex.popper.services.Ads;
import com.renmenex.receivers.ReferalIntentReciever;
import com.renmenex.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlatformJobsTest {

    /**
     * Ad callback events in the order they arrive, filled by record.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Callback handed to the ad provider; it records only onLoaded, together with the provider tag
     * it is given.
     */
    private final Ads.AdsCallback record = new Ads.AdsCallback() {
        @Override
        public void onLoaded(String tag) {
            calls.add("loaded " + tag);
        }
    };

    // The test's own billing service answers that the item is owned already
    @Test
    public void ownedRemoveAdsFromBillingServiceFreesAdsAndDisposeUnbinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // isBillingSupported answers 0, and the buy bundle carries only RESPONSE_CODE 7, the
        // billing API's already-owned code.
        billingService(new IInAppBillingService.Stub() {
            public int isBillingSupported(int version, String packageName, String type) {
                return 0;
            }

            public Bundle getBuyIntent(int version, String packageName, String sku, String type, String payload) {
                Bundle owned = new Bundle();
                owned.putInt("RESPONSE_CODE", 7);
                return owned;
            }
        });
        // The service is registered before start, so the game's billing setup can bind to it.
        GameHost host = GameHost.start();
        try {
            assertTrue(host.runUntil("MapScreen", 600));
            Actor button = host.shown().get("levels/map/adsfree-btn");
            host.tap(button);
            assertTrue(GamePrefs.getPrefs().getBoolean("free_ads", false));
            // The button must be removed from its parent, not only hidden.
            assertNull(button.getParent());
            finish(host);
            // After the teardown, exactly one service connection must have been unbound.
            assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        } finally {
            GamePrefs.getPrefs().remove("free_ads");
            GamePrefs.getPrefs().flush();
        }
    }

    @Test
    public void bannerShowsInLevelAndHidesOnMapAndInterstitialsLoad() throws InterruptedException {
        GameHost host = GameHost.start();
        assertTrue(host.runUntil("MapScreen", 600));
        host.frame();
        host.tap(host.shown().get("levels/map/level-current-icon"));
        assertTrue(host.runUntil("PopperScreen", 50));
        // The banner is an Android view outside the game's stage, so it is searched for in the
        // window's view tree.
        AdView banner = find(host.activity.getWindow().getDecorView());
        assertTrue(banner.getParent() instanceof RelativeLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.runUntil("MapScreen", 50));
        // Back on the map, the banner must be detached from its layout, not only made invisible.
        assertNull(banner.getParent());

        // Both calls use the admob tag, and after one frame each must have reported onLoaded once.
        Ads.getProvider().showAds(record, "admob");
        Ads.getProvider().showAdOrNone(record, "admob");
        host.frame();
        assertEquals("[loaded admob, loaded admob]", calls.toString());
    }

    @Test
    public void pushMessagePostsNotificationOpeningTheGame() {
        // The intent carries a notification message's extras: the sender, the gcm.n.e flag and the
        // body.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "42").putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "Come back");
        // The messaging service is built directly with the push intent, which is delivered through
        // startCommand.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Takes the notification posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification.getSmallIcon());
        ShadowPendingIntent open = shadowOf(notification.contentIntent);
        // The notification's content intent must target GameActivity, so tapping it opens the
        // game.
        assertEquals(GameActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void referralBroadcastReachesItsReceiver() {
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        // Asks the shadow application which registered receivers take the referrer broadcast; the
        // first must be ReferalIntentReciever.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(referral).get(0)
                instanceof ReferalIntentReciever);
    }

    @Test
    public void startLoopsTheLoopSound() throws Exception {
        assertTrue(GameHost.start().runUntil("MapScreen", 600));
        // The backend's SoundPool is a private field of Gdx.audio, so it is read by reflection, as
        // is the shadow's list of playbacks.
        Field pool = Gdx.audio.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
        played.setAccessible(true);
        List<ShadowSoundPool.Playback> playbacks = (List<ShadowSoundPool.Playback>) played.get(shadowOf((SoundPool) pool.get(Gdx.audio)));
        // In SoundPool a loop value of -1 repeats forever, so any such playback shows that a
        // looping sound was started.
        assertTrue(playbacks.stream().anyMatch(playback -> playback.loop == -1));
    }

    @Test
    public void resumeShowsTheSplashThenTheScreenThatWasShowing() throws InterruptedException {
        GameHost host = GameHost.start();
        assertTrue(host.runUntil("MapScreen", 600));
        Screen map = host.screen();
        List<Object> lifecycle = new ArrayList<>();
        // The listener logs pause. On resume it posts a runnable that records the screen that is
        // current when that runnable runs.
        Navigator.instance.addListener(new ApplicationAdapter() {
            @Override
            public void pause() {
                lifecycle.add("pause");
            }

            @Override
            public void resume() {
                Gdx.app.postRunnable(() -> lifecycle.add(host.screen()));
            }
        });

        host.controller.pause();
        // pause() goes on once the backend's GLThread takes the flag, before that thread's frame tells the listeners;
        // an event queued behind that frame waits for it, as a device draws no frame between the two
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) ((AndroidGraphics) Gdx.graphics).getView()).queueEvent(paused::countDown);
        // await returns false on timeout, which fails the test here instead of resuming before the
        // pause was handled.
        assertTrue(paused.await(5, TimeUnit.SECONDS));
        host.controller.resume();
        host.frames(2);
        assertEquals("pause", lifecycle.get(0));
        // The first screen recorded after resume is the splash. After two frames the map is back
        // as the very same Screen instance, with its stage in place.
        assertTrue(lifecycle.get(1) instanceof SplashScreen);
        assertSame(map, host.screen());
        assertNotNull(host.stage());
    }

    @Test
    public void exitScreenSharesReturnsToTheMapAndExits() throws InterruptedException {
        GameHost host = GameHost.start();
        assertTrue(host.runUntil("MapScreen", 600));
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.shows("ExitScreen"));
        // Earlier intents are cleared, so the next one read is the share chooser.
        shadowOf(host.activity).clearNextStartedActivities();

        host.tap(host.shown().get("social/share-btn"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.activity).getNextStartedActivity().getAction());
        host.tap(host.shown().get("exit/no-btn"));
        assertTrue(host.runUntil("MapScreen", 5));

        host.key(KeyEvent.KEYCODE_BACK);
        // The second back press only shows the exit screen again; the activity finishes only on
        // yes.
        assertFalse(host.activity.isFinishing());
        host.tap(host.shown().get("exit/yes-btn"));
        assertTrue(host.activity.isFinishing());
    }

    // Puts this billing service on the device, for the game's billing setup to bind to
    public static void billingService(IInAppBillingService.Stub service) {
        // Registers a resolve entry for the billing bind intent in the com.android.vending package
        // and maps that component to the given binder, so a bind to it returns this service.
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo billing = new ResolveInfo();
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "Billing";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(
                "com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billing);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"),
                service);
    }

    /**
     * Depth-first search of the view tree that returns the first AdView, or null when there is
     * none.
     */
    private static AdView find(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AdView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Finishes the activity: its onPause waits for a GL frame to dispose the game, drawn here on another thread
    private static void finish(GameHost host) throws Exception {
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // destroy is private in AndroidGraphics. The helper thread polls it every 5 ms and, once
        // it is set, draws one frame so the waiting pause can finish.
        Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
        destroy.setAccessible(true);
        Thread gl = new Thread(() -> {
            try {
                while (!destroy.getBoolean(graphics)) {
                    Thread.sleep(5);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            graphics.onDrawFrame(null);
        });
        gl.start();
        // finish marks the activity as finishing, and pause then waits for the frame the helper
        // thread draws. join makes sure that frame has been drawn before the method returns.
        host.activity.finish();
        host.controller.pause();
        gl.join();
    }
}
