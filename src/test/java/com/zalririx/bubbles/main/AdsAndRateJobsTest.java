package com.zalririx.bubbles.main;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.I18NBundle;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.events.SwapEvent;
import com.renmenex.popper.events2.GameEventHandler;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.popups.RatePopup;
import com.renmenex.popper.screens.menu.MenuScreenFactory;
import com.renmenex.util.events.AdsEvent;
import com.renmenex.util.events.AdsEventType;
import com.renmenex.util.events.MovesEvent;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;
import com.renmenex.util.events.RestartEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renmenex.util.events.AdsEventType.FAILED;
import static com.renmenex.util.events.AdsEventType.PROCESSING;
import static com.renmenex.util.events.AdsEventType.SKIPPED;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AdsAndRateJobsTest {

    private GameHost host;
    /**
     * A copy of all preferences as they were before the test, put back in restore.
     */
    private Map<String, ?> saved;

    @Before
    public void start() throws Exception {
        host = GameHost.start();
        // Allows up to 600 frames for the first load to reach the map.
        assertTrue(host.runUntil("MapScreen", 600));
        saved = new HashMap<>(GamePrefs.getPrefs().get());
        // The pacing fields are static and outlive a test, so each test starts from the
        // fresh-start count and not blocked.
        pacing(GameConfig.minGamesBetweenAds - 1, false);
    }

    // Progress, choices and ad pacing made here are not left to other tests
    @After
    public void restore() throws Exception {
        Preferences prefs = GamePrefs.getPrefs();
        // Cleared first, so keys the test added are removed, not just the old values written back.
        prefs.clear();
        prefs.put(saved);
        prefs.flush();
        pacing(GameConfig.minGamesBetweenAds - 1, false);
    }

    // Rate popup after a win on every 30th level: later, rate us (store page), never (stored, no more popups)
    @Test
    public void ratePopupAfterWinsLaterRateUsNever() throws InterruptedException {
        // Each win fires on this same level 30, so every win can bring the rate popup up again.
        PopperGame game = openLevel(30);
        win(game, 60);
        host.tap(host.shown().get("rate/later-btn"));
        assertFalse(host.shown().containsKey("rate/later-btn"));
        win(game, 60);
        host.tap(host.shown().get("rate/rate-us-btn"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());
        win(game, 60);
        host.tap(host.shown().get("rate/never-btn"));
        assertTrue(GamePrefs.isNeverRateRequest());
        win(game, 60);
        assertFalse(host.shown().containsKey("rate/never-btn"));
    }

    // From a fresh start the first counted game (a win, or a restart after minRestartMoves moves) loads an
    // interstitial under the loading cover; the ad SDK finds no fill, and the cover goes before the ad's timeout
    @Test
    public void interstitialAfterCountedGameCoversAndUncovers() throws Exception {
        PopperGame game = openLevel(2);
        // One move short of minRestartMoves, so the replay is not counted and puts up no loading
        // cover.
        game.moves = GameConfig.minRestartMoves - 1;
        host.tap(host.shown().get("misc/replay-level-btn"));
        assertFalse(host.shown().containsKey("misc/loading"));
        win(game, 0);
        assertTrue(host.shown().containsKey("misc/loading"));
        // Waits up to 400 frames of 20 ms each. The cover must go on its own, and adsBlocked
        // staying false shows no timeout was hit.
        for (int i = 0; i < 400 && host.shown().containsKey("misc/loading"); i++) {
            host.frame();
            Thread.sleep(20);
        }
        assertFalse(host.shown().containsKey("misc/loading"));
        assertFalse(pacingField("adsBlocked").getBoolean(null));
    }

    // Ad pacing: minGamesBetweenAds counted events (wins, restarts after minRestartMoves moves), a level of at least minAdLevel,
    // no ad on a maxLevels multiple, none after a timeout, a skip for ad-free buyers
    @Test
    public void adPacingRules() throws Exception {
        // Counting starts from zero here, not from the fresh-start value. Only the asserted
        // outcome order matters, and a fire need not produce an AdsEvent.
        pacing(0, false);
        PooledEventBus<PooledEvent> bus = new PooledEventBus<>(this);
        bus.addListener(new GameEventHandler.Builder(bus).withProperties(GameProperties.POPPER).build());
        List<AdsEventType> outcomes = new ArrayList<>();
        // Records each AdsEvent's type in the order the handler fires them.
        bus.addListener(e -> {
            if (e instanceof AdsEvent) {
                outcomes.add(((AdsEvent) e).getType());
            }
        });
        bus.flush();

        fire(bus, winEvent(5));
        fire(bus, restart(5, 9));
        fire(bus, restart(5, 10));
        fire(bus, winEvent(5));
        awaitAdOutcome();
        fire(bus, winEvent(1));
        fire(bus, winEvent(40));
        // A blocked pacing state with a full count, standing for the state after an ad timeout.
        pacing(5, true);
        fire(bus, winEvent(5));
        awaitAdOutcome();
        pacing(5, false);
        // The free_ads preference marks the player as an ad-free buyer.
        GamePrefs.getPrefs().putBoolean("free_ads", true).flush();
        fire(bus, winEvent(5));

        assertEquals(Arrays.asList(SKIPPED, SKIPPED, SKIPPED, PROCESSING, FAILED, SKIPPED, SKIPPED), outcomes);
    }

    // RatePopup.show: only on every rateRequestInterval-th level; a null event always shows
    @Test
    public void ratePopupShowRules() {
        RatePopup popup = new RatePopup(null);
        // Level 31 is not on the interval, so no popup.
        popup.show(winEvent(31));
        assertFalse(popup.isShown());
        popup.show(null);
        assertTrue(popup.isShown());
    }

    // Localized strings that can't be read give the popup its default text
    @Test
    public void ratePopupWithoutLocalizedStringsShowsDefaultText() throws Exception {
        I18NBundle strings = Assets.strings;
        // An empty keys.properties makes a bundle with no keys, so every lookup fails.
        File empty = new File(Files.createTempDirectory("strings").toFile(), "keys.properties");
        assertTrue(empty.createNewFile());
        Assets.strings = I18NBundle.createBundle(Gdx.files.absolute(empty.getParent() + "/keys"));
        try {
            RatePopup popup = new RatePopup(null);
            popup.show(null);
            assertTrue(GameHost.shown(popup).containsKey("Well Done!"));
        } finally {
            // Put back in finally so later tests keep the real strings even when the assertion
            // fails.
            Assets.strings = strings;
        }
    }

    // The map as it stands after the level before was won, then a tap on the level
    private PopperGame openLevel(int level) throws InterruptedException {
        // Saving level - 1 as the last won level makes the tapped level the next one to play.
        GamePrefs.getPrefs().putInteger("PopperLastLevel", level - 1).flush();
        Navigator.instance.setScreen(MenuScreenFactory.create(GameProperties.POPPER));
        host.frame();
        // The level's button is found by its label text, the level number.
        host.tap(host.shown().get(String.valueOf(level)));
        assertTrue(host.runUntil("PopperScreen", 10));
        return (PopperGame) host.shown().get("PopperGame");
    }

    // The win as PopperGame fires it, then a second of frames for the popups to grow in
    private void win(PopperGame game, int frames) {
        SwapEvent win = PooledEvent.obtain(SwapEvent.class);
        win.level = game.levelId;
        // Score equal to the target, the lowest score that wins.
        win.score = win.targetScore = game.targetScore;
        game.eventBus.fire(win);
        host.frames(frames);
    }

    // Frames until the requested ad's outcome has come: a no fill here, which resets the pacing count
    private void awaitAdOutcome() throws Exception {
        // Stops once eventCounter is 0 or after 200 frames. It returns quietly either way, and the
        // next outcome assertion catches a miss.
        for (int i = 0; i < 200 && pacingField("eventCounter").getInt(null) != 0; i++) {
            host.frame();
            Thread.sleep(20);
        }
    }

    private void fire(PooledEventBus<PooledEvent> bus, PooledEvent event) {
        bus.fire(event);
        host.frame();
    }

    static SwapEvent winEvent(int level) {
        // Every win is reported with 20 moves.
        return moves(PooledEvent.obtain(SwapEvent.class), level, 20);
    }

    static RestartEvent restart(int level, int moves) {
        return moves(PooledEvent.obtain(RestartEvent.class), level, moves);
    }

    private static <T extends MovesEvent> T moves(T event, int level, int moves) {
        event.level = level;
        event.moves = moves;
        return event;
    }

    // GameEventHandler's shared pacing state (a fresh start has minGamesBetweenAds - 1 counted, a shown ad leaves 0)
    static void pacing(int counter, boolean blocked) throws Exception {
        // Static fields, so they are set with a null receiver.
        pacingField("eventCounter").setInt(null, counter);
        pacingField("adsBlocked").setBoolean(null, blocked);
    }

    private static Field pacingField(String name) throws NoSuchFieldException {
        Field field = GameEventHandler.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
