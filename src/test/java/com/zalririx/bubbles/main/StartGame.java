package com.zalririx.bubbles.main;

import android.view.KeyEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.zalririx.bubbles.host.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The start command (see README): runs the game from the splash to the level map, then taps the screen at each
 * x,y of -Dtaps="x,y x,y ..." in order (`back` presses the Back key), and prints the game's log lines, each screen
 * that shows, and after each step what that screen shows that changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartGame {

    private Screen shown;
    private Screen printed;
    private Map<String, Integer> counts = new TreeMap<>();

    @Test
    public void run() throws Exception {
        // Routes android Log output to the console, so the game's log lines are printed.
        ShadowLog.stream = System.out;
        // The game's servers are the stand-in, serving src/test/standin
        StandInServer server = new StandInServer(new File("src/test/standin"));
        System.setProperty("popper.shareUrl", server.url());
        System.setProperty("popper.analyticsUrl", server.url() + "/level-event-v1");
        GameHost host = GameHost.start();
        // A release build logs nothing: show the game's log lines here
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        report(host);
        // At most 600 frames about 10 ms apart. If the map never shows, the taps still run.
        for (int i = 0; i < 600 && !host.shows("MapScreen"); i++) {
            host.frame();
            report(host);
            Thread.sleep(10);
        }
        // The map builds its level icons on its first frames
        host.frames(5);
        changes(host);
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                System.out.println("back key");
                host.key(KeyEvent.KEYCODE_BACK);
            } else {
                // A token without a comma throws ArrayIndexOutOfBoundsException, and a non-number
                // throws NumberFormatException.
                String[] xy = tap.split(",");
                System.out.println("tap " + tap);
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            // Two seconds, at the pace of the game's timers (real time)
            for (int i = 0; i < 120; i++) {
                host.frame();
                report(host);
                Thread.sleep(16);
            }
            changes(host);
        }
        System.out.println("stand-in server: GET " + server.gets + ", analytics posts " + server.posts);
    }

    // Each label text (in quotes) and image region that the screen shows more or fewer times than at the last print,
    // with its count now (all that a screen shows, the first time)
    private void changes(GameHost host) {
        Map<String, Integer> now = host.counts();
        // Screens are compared by identity, so a newly shown screen compares against nothing and
        // everything it shows prints.
        Map<String, Integer> last = host.screen() == printed ? counts : new TreeMap<>();
        StringBuilder line = new StringBuilder("shows:");
        Set<String> names = new TreeSet<>(now.keySet());
        names.addAll(last.keySet());
        for (String name : names) {
            // A name that is gone is printed as x0.
            if (!Objects.equals(now.get(name), last.get(name))) {
                line.append(' ').append(name).append(" x").append(now.getOrDefault(name, 0)).append(',');
            }
        }
        counts = now;
        printed = host.screen();
        // Drops the last comma. With no changes, "shows:" loses its colon and prints "shows".
        System.out.println(line.substring(0, line.length() - 1));
    }

    private void report(GameHost host) {
        // Prints only when the screen changes, and null prints as "none".
        if (host.screen() != shown) {
            shown = host.screen();
            System.out.println("screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        }
    }
}
