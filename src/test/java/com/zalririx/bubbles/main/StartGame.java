package com.zalririx.bubbles.main;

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

/**
 * The start command (see README): runs the game from the splash to the level map, then taps the screen at each
 * x,y of -Dtaps="x,y x,y ..." in order, and prints the game's log lines and each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartGame {

    private Screen shown;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // The game's servers are the stand-in, serving src/test/standin
        StandInServer server = new StandInServer(new File("src/test/standin"));
        System.setProperty("popper.shareUrl", server.url());
        System.setProperty("popper.analyticsUrl", server.url() + "/level-event-v1");
        GameHost host = GameHost.start();
        // A release build logs nothing: show the game's log lines here
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        report(host);
        for (int i = 0; i < 600 && !host.shows("MapScreen"); i++) {
            host.frame();
            report(host);
            Thread.sleep(10);
        }
        // The map builds its level icons on its first frames
        host.frames(5);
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
        System.out.println("stand-in server: GET " + server.gets + ", analytics posts " + server.posts);
    }

    private void report(GameHost host) {
        if (host.screen() != shown) {
            shown = host.screen();
            System.out.println("screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        }
    }
}
