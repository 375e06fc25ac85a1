/*
 * Checks cross-promotion and analytics traffic end to end against a local HTTP server built from
 * src/test/standin. Setup points the share and analytics system properties at that server and
 * marks the application debuggable, then starts GameHost; teardown stops the server. waitFor runs
 * frames until a condition holds. The recursive find and listens helpers locate actors by
 * predicate or by listener class name. Private state of CrossPromotionPopup and Navigator is read
 * by reflection. Analytics results are checked either in the server's recorded posts or in the
 * CustomAnalytics log tag.
 */
package com.zalririx.bubbles.main;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renmenex.popper.CustomAnalytics;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.popups.CrossPromotionPopup;
import com.renmenex.popper.services.CrossPromotionService;
import com.renmenex.popper.services.PurchaseService;
import com.zalririx.bubbles.host.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network jobs against the stand-in server (stubs/.../StandInServer serving src/test/standin): cross-promotion
 * and custom analytics. Moat's start is in mpub.MoatRulesTest, which needs its package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class NetworkJobsTest {

    /**
     * Started anew for each test in startOnStandIn and stopped in stopStandIn.
     */
    private StandInServer server;
    private GameHost host;

    @Before
    public void startOnStandIn() throws Exception {
        server = new StandInServer(new File("src/test/standin"));
        // Both URLs are set before GameHost.start, so they are in place when the game starts.
        System.setProperty("popper.shareUrl", server.url());
        System.setProperty("popper.analyticsUrl", server.url() + "/level-event-v1");
        // a debuggable build: test mode, so the game logs and takes its debug keys
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        host = GameHost.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void promoFromServerShowsAtGameStartClosesAndOpensFromExitScreen() throws Exception {
        // The stored config is removed first, so the value checked below must have been written
        // during this run.
        GamePrefs.getPrefs().remove("CrossPromotionService_PROMO_MEMORY_CONFIG");
        GamePrefs.flushPrefs();
        assertTrue(host.runUntil("MapScreen", 600));
        String target = server.url() + "/target";
        // pickPromo is polled across frames because the fetch completes later; it counts only once
        // its target is the server's /target URL.
        assertTrue(waitFor(() -> CrossPromotionService.pickPromo("first_game_begin") != null
                && CrossPromotionService.pickPromo("first_game_begin").targetUrl.equals(target)));
        assertTrue(GamePrefs.getPrefs().getString("CrossPromotionService_PROMO_MEMORY_CONFIG").contains("/promo/"));
        // cached for the config's two days
        assertTrue(GamePrefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME") > System.currentTimeMillis() + 129600000L);

        // a later session: past the first run, nothing shown yet, ads not bought
        GamePrefs.getPrefs().putBoolean("CrossPromotionPopup", false);
        // The final flush writes both puts, the popup flag and the unbought free-ads item.
        GamePrefs.getPrefs().putBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false).flush();
        // shownPopups is static, read here with a null receiver, and it is emptied so popups from
        // earlier in this process do not count.
        Field shown = CrossPromotionPopup.class.getDeclaredField("shownPopups");
        shown.setAccessible(true);
        ((Map<?, ?>) shown.get(null)).clear();
        tapLevel();
        host.frames(2);
        CrossPromotionPopup popup = (CrossPromotionPopup) find(a -> a instanceof CrossPromotionPopup);
        // The popup holds one child until it is closed. The control tapped is that child's second
        // child's second child, and tapping it must empty the popup.
        assertEquals(1, popup.getChildren().size);
        Group content = (Group) ((Group) popup.getChildren().first()).getChildren().get(1);
        host.tap(content.getChildren().get(1));
        assertEquals(0, popup.getChildren().size);
        // the app's pause tells the promo's dismisser once, and it leaves
        Navigator.instance.pause();
        Field listeners = Navigator.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // The check searches the listeners' toString for DismissTask, so it depends on that class
        // name appearing in the text.
        assertFalse(listeners.get(Navigator.instance).toString().contains("DismissTask"));

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.runUntil("MapScreen", 100));
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.runUntil("ExitScreen", 100));
        // The exit screen's promo actor is found by the simple class name of its listener.
        host.tap(find(a -> listens(a, "CrossPromoListener")));
        Intent intent;
        // Started intents are taken off the queue until a VIEW intent appears, skipping the ones
        // the session started earlier.
        do {
            intent = shadowOf(host.activity).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(target, intent.getDataString());
    }

    @Test
    public void levelLoseReachesAnalyticsEndpoint() throws Exception {
        assertTrue(host.runUntil("MapScreen", 600));
        tapLevel();
        host.key(KeyEvent.KEYCODE_E);
        // Posts reach the server off the game thread, so frames run until at least one has been
        // recorded.
        assertTrue(waitFor(() -> !server.posts.isEmpty()));
        // The lost level's event must appear among the posts as exactly this line.
        assertTrue(server.posts.contains("1,Popper_Popper,1,lose,score,1,5649,moves,0,50,undo_sprees,0,0"));
    }

    @Test
    public void analyticsErrorAnswerAndFailedConnectionAreLogged() throws Exception {
        // The server first answers with status 500, which the sender must log as an HTTP error.
        server.postStatus = 500;
        CustomAnalytics.send(new CustomAnalytics.LevelEvent("win", "1", "Popper", 1));
        assertTrue(waitFor(() -> logged("Http error code:500")));
        // A second server is started and stopped at once, so its URL has nothing listening and the
        // connection itself fails.
        StandInServer closed = new StandInServer(new File("src/test/standin"));
        closed.stop();
        System.setProperty("popper.analyticsUrl", closed.url());
        CustomAnalytics.send(new CustomAnalytics.LevelEvent("win", "1", "Popper", 1));
        assertTrue(waitFor(() -> logged("Http exception:")));
    }

    private boolean logged(String message) {
        // Whole messages under the CustomAnalytics tag are compared, so any extra text in a
        // message fails the match.
        return ShadowLog.getLogsForTag("CustomAnalytics").stream().anyMatch(item -> item.msg.equals(message));
    }

    private void tapLevel() throws InterruptedException {
        // The current-level icon is found by its listener's class, after waiting for it to be
        // attached.
        assertTrue(waitFor(() -> find(a -> listens(a, "CurrentLevelClickListener")) != null));
        host.tap(find(a -> listens(a, "CurrentLevelClickListener")));
        assertTrue(host.runUntil("PopperScreen", 100));
    }

    private boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of one frame and a 10 ms sleep, at least 5 seconds in all. The
        // condition is checked once more after the loop, so a success on the last round still
        // counts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            host.frame();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private static boolean listens(Actor actor, String listener) {
        for (EventListener l : actor.getListeners()) {
            // The match is on the simple name only, so the listener's package plays no part.
            if (l.getClass().getSimpleName().equals(listener)) {
                return true;
            }
        }
        return false;
    }

    private Actor find(Predicate<Actor> match) {
        // Searches the whole stage, starting at its root.
        return find(host.stage().getRoot(), match);
    }

    /**
     * Depth-first, parent before children in child order; returns the first match, or null when
     * nothing matches.
     */
    private static Actor find(Actor actor, Predicate<Actor> match) {
        if (match.test(actor)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
