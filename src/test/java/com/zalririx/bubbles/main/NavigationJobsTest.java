/*
 * Plays one session from a level back out of the game, using key presses sent through
 * GameHost.key. It reuses MapJobsTest.map and open to reach level 1 with no levels won. It then
 * sets the debuggable flag partway through, so the W key that did nothing before now has an
 * effect. Results are read from the names of the shown actors, the saved PopperLastLevel, the
 * current Screen, an ExitGameEvent listener and the shadow activity's started intents.
 */
package com.zalririx.bubbles.main;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;

import com.badlogic.gdx.Screen;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.util.events.ExitGameEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class NavigationJobsTest {

    // In a level the test keys work only in test mode (target, dead end, win, new game); back returns to
    // the map with an exit event, and back on the map shows the exit screen and brings the home screen up
    @Test
    public void testKeysInTestModeThenBackToMapThenBackLeavesTheGame() throws InterruptedException {
        // Level analytics is pointed at a loopback address, so the events these keys send go to
        // this machine.
        System.setProperty("popper.analyticsUrl", "http://127.0.0.1:9/level-event-v1");
        GameHost host = MapJobsTest.map(0, false);
        MapJobsTest.open(host, 1);

        host.key(KeyEvent.KEYCODE_W);
        assertFalse(host.shown().containsKey("misc/trophy"));

        // Setting FLAG_DEBUGGABLE on the running activity's ApplicationInfo takes effect without a
        // restart, as the key presses that follow show.
        host.activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        host.key(KeyEvent.KEYCODE_T);
        assertTrue(host.shown().containsKey("misc/TARGET_REACHED"));
        host.key(KeyEvent.KEYCODE_E);
        assertTrue(host.shown().containsKey("misc/NO_MOVES") && host.shown().containsKey("  /  5226 points"));
        host.key(KeyEvent.KEYCODE_W);
        assertTrue(host.shown().containsKey("misc/trophy"));
        // Winning level 1, starting from 0 levels won, raises the saved progress to 1.
        assertEquals(1, GamePrefs.getPrefs().getInteger("PopperLastLevel"));
        Screen level = host.screen();
        host.key(KeyEvent.KEYCODE_N);
        // N replaces the level screen with a new instance, so the reference taken before must
        // differ and the trophy must be gone.
        assertNotSame(level, host.screen());
        assertFalse(host.shown().containsKey("misc/trophy"));

        // The count of each ExitGameEvent raised on the shown game's bus is collected here.
        List<Integer> exits = new ArrayList<>();
        ((PopperGame) host.shown().get("PopperGame")).eventBus.addListener(e -> {
            if (e instanceof ExitGameEvent) {
                exits.add(((ExitGameEvent) e).count);
            }
        });
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.shows("MapScreen"));
        // One back press from the level must raise exactly one exit event, with count 1.
        assertEquals(Arrays.asList(1), exits);

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.shows("ExitScreen"));
        // Leaving the game shows up as a MAIN intent in the HOME category, started from the
        // activity.
        Intent home = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
