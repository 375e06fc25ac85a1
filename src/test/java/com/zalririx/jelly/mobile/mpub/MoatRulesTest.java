/*
 * Tests the Moat tracking rules under Robolectric. It covers how RemoteConfig reads the mode,
 * variants, OS blacklist and interval from JSON, and how OnOffTrackerProxy holds calls while
 * tracking is off and replays them once it turns on. It also covers how HttpFetcher falls back on
 * failure and the start path that fetches the config, follows the current activity and turns
 * SdkManager on. Moat's config and mode are static, so trackingOff resets them before each test.
 */
package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.zalririx.bubbles.host.StandInServer;
import com.zalririx.bubbles.main.ShadowAndroidGraphics;
import com.zalririx.jelly.mobile.mpub.util.result.FetchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MoatRulesTest {

    /**
     * This is the interface the proxy implements, and the target records each Integer passed to
     * it.
     */
    interface Calls {
        boolean call(Integer n);
    }

    @Before
    public void trackingOff() {
        // A config built from null leaves tracking off, and resume applies that mode, so each
        // test's proxies start out holding their calls.
        Moat.setConfig(new RemoteConfig(null));
        Moat.getMode().resume();
    }

    @Test
    public void applicationStartFetchesConfigFollowsActivityAndReplaysQueuedCalls() throws Exception {
        StandInServer server = new StandInServer(new File("src/test/standin"));
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The application reads its config URL from this manifest meta-data, which points at the
        // server's "/moat-config".
        metaData.putString(MoatAnalyticsImpl.CONFIG_URL_KEY, server.url() + "/moat-config");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // this test's application is new, but the static state has seen another: start afresh
        Field initialized = ActivityState.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        List<Integer> target = new ArrayList<>();
        Calls calls = proxy(target);
        // This call is made before the application starts, so it is held and reaches target only
        // after the fetched config turns tracking on.
        calls.call(1);

        app.onCreate();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityState.currentActivity.get());
        // The fetch answers asynchronously, so the main looper is idled every 10 ms, up to 500
        // times, until the mode is ON.
        for (int i = 0; i < 500 && SdkManager.getInstance().getMode() != SdkManager.Mode.ON; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
        assertEquals(SdkManager.Mode.ON, SdkManager.getInstance().getMode());
        // The value 500 comes from the served body {"sa":"on","in":500}, the same body the fetcher
        // test checks.
        assertEquals(500, Moat.getConfig().getIntervalMs());
        assertEquals(List.of(1), target);
        controller.pause();
        assertNull(ActivityState.currentActivity.get());
    }

    @Test
    public void remoteConfigVariantsAndOsBlacklist() {
        // A plain "on" enables tracking but selects no variant, and in both values below, variant
        // two comes together with variant one.
        assertEquals(Moat.Mode.ON, new RemoteConfig("{\"sa\":\"on\"}").getMode());
        assertFalse(new RemoteConfig("{\"sa\":\"on\"}").isVariantOne());
        RemoteConfig one = new RemoteConfig("{\"sa\":\"4981cd50c959e33b894dd4ade34d0115f830973f\"}");
        assertTrue(one.isEnabled() && one.isVariantOne() && !one.isVariantTwo());
        RemoteConfig two = new RemoteConfig("{\"sa\":\"8f1d08a2d6496191a5ebae8f0590f513e2619489\"}");
        assertTrue(two.isEnabled() && two.isVariantOne() && two.isVariantTwo());
        assertEquals(Moat.Mode.OFF, new RemoteConfig("{\"sa\":\"off\"}").getMode());
        assertEquals(Moat.Mode.OFF, new RemoteConfig("not json").getMode());
        // An "ob" list holding the running SDK_INT forces OFF even with "on", while a list with
        // only a lower version leaves it ON.
        assertEquals(Moat.Mode.OFF, new RemoteConfig("{\"sa\":\"on\",\"ob\":[" + Build.VERSION.SDK_INT + "]}").getMode());
        assertEquals(Moat.Mode.ON, new RemoteConfig("{\"sa\":\"on\",\"ob\":[" + (Build.VERSION.SDK_INT - 1) + "]}").getMode());
    }

    @Test
    public void intervalKeptOnlyFrom100To1000() {
        // An interval from 100 to 1000 inclusive is kept even with tracking off, while 99 and 1001
        // fall back to 200.
        assertEquals(100, new RemoteConfig("{\"sa\":\"off\",\"in\":100}").getIntervalMs());
        assertEquals(1000, new RemoteConfig("{\"sa\":\"on\",\"in\":1000}").getIntervalMs());
        assertEquals(200, new RemoteConfig("{\"sa\":\"on\",\"in\":99}").getIntervalMs());
        assertEquals(200, new RemoteConfig("{\"sa\":\"on\",\"in\":1001}").getIntervalMs());
        // without "sa" the whole config is dropped, interval too
        RemoteConfig noSwitch = new RemoteConfig("{\"in\":300}");
        assertTrue(noSwitch.getMode() == Moat.Mode.OFF && noSwitch.getIntervalMs() == 200);
    }

    @Test
    public void proxyKeepsFirstFiveAndLastTenCallsWhileOffThenPassesThrough() {
        List<Integer> target = new ArrayList<>();
        Calls calls = proxy(target);
        for (int i = 1; i <= 20; i++) {
            // While tracking is off, each call answers true without reaching target, even though
            // the target itself answers false.
            assertTrue(calls.call(i));
        }
        assertTrue(target.isEmpty());
        Moat.setConfig(new RemoteConfig("{\"sa\":\"on\"}"));
        Moat.getMode().resume();
        // The replay keeps calls 1 to 5 and the last ten, 11 to 20, in order, and calls 6 to 10
        // are dropped.
        assertEquals(List.of(1, 2, 3, 4, 5, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20), target);
        // With tracking on, call 21 goes straight to target, returns its false and lands at index
        // 15 after the 15 replayed calls.
        assertFalse(calls.call(21));
        assertEquals(21, (int) target.get(15));
    }

    @Test
    public void fetcherGivesFallbackOnErrorStatusOrNoServer() throws Exception {
        StandInServer server = new StandInServer(new File("src/test/standin"));
        assertEquals("{\"sa\":\"on\",\"in\":500}\n", HttpFetcher.fetchString(server.url() + "/moat-config").fetch(null));
        assertEquals("none", HttpFetcher.fetchString(server.url() + "/missing").fetch("none"));
        server.stop();
        // This server is stopped at once, so nothing listens at its URL and the fetch gives the
        // fallback.
        StandInServer closed = new StandInServer(new File("src/test/standin"));
        closed.stop();
        assertEquals("none", HttpFetcher.fetchString(closed.url() + "/moat-config").fetch("none"));
    }

    // A tracker proxy whose target records each call and answers false
    private static Calls proxy(List<Integer> target) {
        // The lambda records n and then answers false through && false, and the second supplier
        // names the interface to proxy.
        return OnOffTrackerProxy.create(() -> FetchResult.success(n -> target.add(n) && false), () -> Calls.class);
    }
}
