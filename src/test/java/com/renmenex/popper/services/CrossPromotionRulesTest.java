/*
 * Robolectric tests of CrossPromotionService: choosing a promo by tag and weight, caching a
 * fetched config with its expiry and images, restoring it on the next start, fetching again after
 * expiry, the request's parameters and the handling of an error answer. Setup launches
 * GameActivity so Gdx and the platform holders exist, installs a GL object and starts a local
 * server serving src/test/standin. promos is static, so it is cleared before and after each test.
 * Network results are posted to the render thread, and waitFor runs those posted runnables by
 * hand.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GamePrefs;
import com.zalririx.bubbles.host.GLStandIn;
import com.zalririx.bubbles.host.StandInServer;
import com.zalririx.bubbles.main.GameActivity;
import com.zalririx.bubbles.main.ShadowAndroidGraphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class CrossPromotionRulesTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Running the activity's onCreate sets Gdx.app and the service holders that the service
        // uses.
        Robolectric.buildActivity(GameActivity.class).setup();
        Gdx.gl = Gdx.gl20 = GLStandIn.create();
        server = new StandInServer(new File("src/test/standin"));
        System.setProperty("popper.shareUrl", server.url());
        CrossPromotionService.promos.clear();
    }

    @After
    public void stop() {
        // Stopping the server in @After frees it even when a test fails.
        server.stop();
        CrossPromotionService.promos.clear();
    }

    @Test
    public void pickChoosesByTagThenByWeight() {
        CrossPromotionService.PromoAd light = promo(1, "a");
        CrossPromotionService.PromoAd heavy = promo(3, "a", "b");
        // Only heavy carries tag "b", and no promo carries "c", so that pick returns null.
        assertSame(heavy, CrossPromotionService.pickPromo("b"));
        assertNull(CrossPromotionService.pickPromo("c"));
        int heavyPicks = 0;
        // Alternates the tags "a" and "default". Heavy has weight 3 against light's 1, so about
        // 750 of 1000 picks should be heavy. The 650 to 850 range holds only if "default" also
        // chooses among both promos by weight.
        for (int i = 0; i < 1000; i++) {
            heavyPicks += CrossPromotionService.pickPromo(i % 2 == 0 ? "a" : "default") == heavy ? 1 : 0;
        }
        assertTrue(heavyPicks > 650 && heavyPicks < 850);
    }

    @Test
    public void configCachedForAtLeastADayRestoredOnNextStartAndFetchedWhenExpired() throws Exception {
        String ad = "{\"target_url\": \"t\", \"ad_probability\": 1, \"tags\": [\"x\"], \"images\": [\"%s\"]}";
        // Two ads that differ only in their image. One image exists on the server and one does
        // not. cache_time is 1000.
        CrossPromotionService.applyConfig("{\"cache_time\": 1000, \"ads\": [" + String.format(ad, server.url() + "/promo.png")
                + ", " + String.format(ad, server.url() + "/missing.png") + "]}");
        // Waits until the missing image has been requested and only the ad whose image loaded is
        // kept.
        assertTrue(waitFor(() -> CrossPromotionService.promos.size == 1 && server.gets.contains("/missing.png")));
        long expiry = GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME");
        // The stored expiry is about one day ahead, within a minute, even though cache_time asked
        // for 1000. A minimum of one day applies.
        assertEquals(System.currentTimeMillis() + 86400000L, expiry, 60000);

        // the next start: the ad with an image comes back from the files, nothing is fetched
        CrossPromotionService.promos.clear();
        server.gets.clear();
        // Simulates a new start: promos come back from the cached files, with their textures.
        CrossPromotionService.loadCachedConfig();
        assertEquals(1, CrossPromotionService.promos.size);
        assertEquals(1, CrossPromotionService.pickPromo("x").textures.size);
        Thread.sleep(300);
        // The expiry is still in the future, so no request is made within 300 ms.
        assertTrue(server.gets.isEmpty());

        // An expiry of 1 ms after the epoch is long past, so the next load must fetch.
        GamePrefs.getPrefs().putLong("CrossPromotionService_RECACHE_TIME", 1).flush();
        CrossPromotionService.promos.clear();
        CrossPromotionService.loadCachedConfig();
        assertEquals(1, CrossPromotionService.promos.size);
        // The cached promo is still restored, and a new config request under /cross-promotion/ is
        // made as well.
        assertTrue(waitFor(() -> server.gets.stream().anyMatch(path -> path.startsWith("/cross-promotion/"))));
    }

    // The request asks with its parameters joined by "&"; an error answer is not applied, so the promos stay
    @Test
    public void fetchSendsItsParametersAndAnErrorAnswerKeepsThePromos() throws Exception {
        CrossPromotionService.PromoAd kept = promo(1, "a");
        long expiry = GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME");
        // Every GET now answers with status 500.
        server.getStatus = 500;
        CrossPromotionService.fetchConfig();
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("CrossPromotionService").stream()
                .anyMatch(item -> item.msg.equals("Http error code:500"))));
        Thread.sleep(300);
        // The request path carries ver=0.2, an app version that may be -1, the SDK version and the
        // language, joined by "&".
        assertTrue(server.gets.stream().anyMatch(get ->
                get.matches("/cross-promotion/[^?]+\\?ver=0\\.2&app-ver=-?\\d+&sdk-ver=\\d+&lang=\\w+")));
        assertEquals(1, CrossPromotionService.promos.size);
        assertSame(kept, CrossPromotionService.promos.first());
        // The error answer leaves the stored expiry unchanged as well as the promos.
        assertEquals(expiry, GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME"));
    }

    /**
     * Adds the promo to the shared static list and returns it so tests can compare identity.
     */
    private static CrossPromotionService.PromoAd promo(float probability, String... tags) {
        CrossPromotionService.PromoAd promo = new CrossPromotionService.PromoAd();
        promo.probability = probability;
        promo.tags = new Array<>(tags);
        CrossPromotionService.promos.add(promo);
        return promo;
    }

    // Runs what the network threads posted to the render thread, until done or 5 s
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The application's queue of runnables posted to the render thread.
        Array<Runnable> posted = ((AndroidApplication) Gdx.app).getRunnables();
        // 500 rounds of about 10 ms give the 5 s limit. The loop stops as soon as done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Runnable[] now;
            // Copies and clears the queue under its lock, because network threads add to it
            // concurrently. The runnables then run outside the lock, so a runnable that posts
            // again does not block.
            synchronized (posted) {
                now = posted.toArray(Runnable.class);
                posted.clear();
            }
            for (Runnable runnable : now) {
                runnable.run();
            }
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
