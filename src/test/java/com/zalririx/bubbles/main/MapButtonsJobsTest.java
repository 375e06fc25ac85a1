/*
 * Drives the map screen's buttons through a started GameHost and checks their effects on
 * preferences, sound, started activities and billing. Each test taps actors looked up by name in
 * host.shown(). It reads results back from GamePrefs, the shadow activity's queue of started
 * intents and the actors still shown. The billing path is steered by assigning the static
 * PurchaseService.handler, which is global state seen by every test that runs after the
 * assignment.
 */
package com.zalririx.bubbles.main;

import android.content.Intent;

import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.Sounds;
import com.renmenex.popper.services.PurchaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MapButtonsJobsTest {

    private static final String ON = "levels/map/audio-on-btn";
    private static final String OFF = "levels/map/audio-off-btn";
    private static final String ADS = "levels/map/adsfree-btn";

    /**
     * A new host is started before each test by start(), and all taps and lookups go through it.
     */
    private GameHost host;

    @Before
    public void start() throws InterruptedException {
        host = GameHost.start();
        // The test fails here if the map does not appear within the bound given to runUntil, so no
        // lookup runs against an earlier screen.
        assertTrue(host.runUntil("MapScreen", 600));
    }

    // Sound (stored, and muting the game's sounds when off), share, rate and remove ads on the map; with no
    // billing service the purchase fails not initialized
    @Test
    public void mapButtonsToggleSoundShareRateAndRemoveAdsStaysUnpaid() {
        ShadowActivity activity = shadowOf(host.activity);

        // The starting state is read, not set, so one set of assertions covers both directions: if
        // sound starts on, ON is tapped and OFF must then be shown.
        boolean sound = GamePrefs.isSoundEnabled();
        host.tap(host.shown().get(sound ? ON : OFF));
        assertEquals(!sound, GamePrefs.isSoundEnabled());
        assertTrue(host.shown().containsKey(sound ? OFF : ON));
        // The check relies on playSound returning -1 while sound is off and another value while it
        // is on.
        assertEquals(!sound, Sounds.playSound("sounds/button_press.wav") != -1);

        host.tap(host.shown().get("levels/map/share-btn"));
        // getNextStartedActivity takes the oldest recorded intent off the queue, so the share,
        // rate and final null checks each see only what their own tap started.
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        host.tap(host.shown().get("levels/map/rate-btn"));
        Intent store = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        // The current handler is kept and wrapped, so the normal purchase path still runs while
        // each failure code is recorded on its way to the game's callback.
        PurchaseService.PurchaseHandler billing = PurchaseService.handler;
        List<Integer> failures = new ArrayList<>();
        PurchaseService.handler = (item, callback) -> billing.purchase(item, new PurchaseService.PurchaseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(PurchaseService.PurchaseResult result) {
                failures.add(result.code);
                callback.onFailure(result);
            }
        });
        host.tap(host.shown().get(ADS));
        // Exactly one failure is expected, and it must carry this single code.
        assertEquals(Arrays.asList(-696696696), failures);
        assertFalse(GamePrefs.getPrefs().getBoolean("free_ads", false));
        assertTrue(host.shown().containsKey(ADS));
        // The failed purchase must start no activity, so nothing is queued after the rate intent.
        assertNull(activity.getNextStartedActivity());
    }

    // A purchase that billing confirms takes the button away and stores the ad-free item
    @Test
    public void paidRemoveAdsRemovesButtonAndStoresItem() {
        // The mock listener takes the place of billing, and the test expects it to report success.
        PurchaseService.handler = new PurchaseService.MockPurchaseListener();
        try {
            host.tap(host.shown().get(ADS));
            assertTrue(GamePrefs.getPrefs().getBoolean("free_ads", false));
            assertFalse(host.shown().containsKey(ADS));
        } finally {
            // The flag is removed in finally, even when an assertion fails, so the purchase stored
            // here does not stay in the preferences.
            GamePrefs.getPrefs().remove("free_ads");
            GamePrefs.getPrefs().flush();
        }
    }
}
