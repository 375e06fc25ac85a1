package com.zalririx.bubbles.main;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): runs the game from the splash to the level map, then taps the screen at each
 * x,y of -Dtaps="x,y x,y ..." in order, and prints the game's log lines and each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartGame {

    private Screen shown;

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        GameHost host = GameHost.start();
        report(host);
        for (int i = 0; i < 600 && !host.shows("MapScreen"); i++) {
            host.frame();
            report(host);
            Thread.sleep(10);
        }
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            System.out.println("tap " + tap);
            host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            for (int i = 0; i < 120; i++) {
                host.frame();
                report(host);
            }
        }
    }

    private void report(GameHost host) {
        if (host.screen() != shown) {
            shown = host.screen();
            System.out.println("screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        }
    }
}
