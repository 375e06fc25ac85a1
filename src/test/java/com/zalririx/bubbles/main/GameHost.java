package com.zalririx.bubbles.main;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.renmenex.popper.Navigator;
import com.zalririx.bubbles.host.GLStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs GameActivity under Robolectric: the surface comes up once, then frames are drawn on the main thread and taps
 * reach the game view as a finger's touch events.
 */
final class GameHost {

    static final int WIDTH = 480;
    static final int HEIGHT = 800;

    final ActivityController<GameActivity> controller;
    final GameActivity activity;

    private GameHost(ActivityController<GameActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    static GameHost start() {
        GameHost host = new GameHost(Robolectric.buildActivity(GameActivity.class).setup());
        GL20 gl = GLStandIn.create();
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        ((AndroidGraphics) Gdx.graphics).setGL20(gl);
        ((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GLStandIn.gl10(), WIDTH, HEIGHT);
        return host;
    }

    void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GLStandIn.gl10());
        shadowOf(Looper.getMainLooper()).idle();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    // Draws frames until the named screen shows, waiting for the loaders' threads
    boolean runUntil(String screen, int maxFrames) throws InterruptedException {
        for (int i = 0; i < maxFrames && !shows(screen); i++) {
            frame();
            Thread.sleep(10);
        }
        return shows(screen);
    }

    boolean shows(String screen) {
        return screen() != null && screen().getClass().getSimpleName().equals(screen);
    }

    Screen screen() {
        return Navigator.instance.getScreen();
    }

    // A finger down and up at screen pixel x, y, with a frame after each
    void tap(float x, float y) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }
}
