package com.zalririx.bubbles.main;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renmenex.popper.Navigator;
import com.zalririx.bubbles.host.GLStandIn;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs GameActivity under Robolectric: the surface comes up once, then frames are drawn on the main thread and taps
 * reach the game view as a finger's touch events.
 */
final class GameHost {

    /**
     * The surface size passed to onSurfaceChanged; screen taps are in these pixels.
     */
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

    // One frame 1/60 s after the last, on the clock the game reads
    void frame() {
        // Advances the looper clock by 16 ms first, so the game's time moves forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GLStandIn.gl10());
        // Runs what the frame posted to the main thread before the next step.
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
            // The sleep lets the loader threads progress between frames. Returns false if the
            // screen never shows within maxFrames.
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

    // The showing screen's stage, which takes the input
    Stage stage() {
        // Assumes the input processor is a Stage; anything else throws ClassCastException.
        return (Stage) Gdx.input.getInputProcessor();
    }

    // A finger down and up at screen pixel x, y, with a frame after each
    void tap(float x, float y) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        long now = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart with a frame between, so the game sees them in separate
        // frames.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    // Taps the middle of an actor of the showing screen
    void tap(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        com.badlogic.gdx.math.Vector2 v = actor.localToStageCoordinates(
                new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Stage coordinates have y going up; screen pixels have y going down.
        stage().stageToScreenCoordinates(v);
        tap(v.x, v.y);
    }

    // A key pressed and released on the game view (KeyEvent codes, e.g. KEYCODE_BACK), with frames after
    void key(int keycode) {
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keycode));
        view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keycode));
        frames(2);
    }

    // The visible actors of the showing screen, each under its atlas region's name, its label's text and its
    // class's simple name (the first one found of each)
    java.util.Map<String, com.badlogic.gdx.scenes.scene2d.Actor> shown() {
        return shown(stage().getRoot());
    }

    // The same for an actor and the actors in it
    static java.util.Map<String, com.badlogic.gdx.scenes.scene2d.Actor> shown(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        java.util.Map<String, com.badlogic.gdx.scenes.scene2d.Actor> shown = new java.util.LinkedHashMap<>();
        visible(actor, visible -> {
            // Depth-first order, so the first actor found under a key wins. Class names let tests
            // find e.g. "PopperGame".
            shown.putIfAbsent(visible.getClass().getSimpleName(), visible);
            String name = name(visible);
            if (name != null) {
                shown.putIfAbsent(name, visible);
            }
        });
        return shown;
    }

    // How many visible labels on the screen show each text (in quotes), and visible images and bubbles each atlas region
    java.util.Map<String, Integer> counts() {
        java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
        visible(stage().getRoot(), visible -> {
            // Bubbles are read from the grid, so each one is counted under its atlas region.
            if (visible instanceof com.renmenex.popper.popper.PopperGame) {
                for (com.renmenex.popper.popper.BubbleTile[] column : ((com.renmenex.popper.popper.PopperGame) visible).settler.targets) {
                    for (com.renmenex.popper.popper.BubbleTile tile : column) {
                        if (tile != null) {
                            counts.merge(bubbleRegion(tile), 1, Integer::sum);
                        }
                    }
                }
            }
            String name = name(visible);
            if (name != null && onScreen(visible)) {
                // Label text is quoted to keep it apart from region names with the same text.
                counts.merge(visible instanceof com.badlogic.gdx.scenes.scene2d.ui.Label ? "\"" + name + "\"" : name, 1,
                        Integer::sum);
            }
        });
        return counts;
    }

    // Visits a visible actor and the visible actors in it
    private static void visible(com.badlogic.gdx.scenes.scene2d.Actor actor,
                                java.util.function.Consumer<com.badlogic.gdx.scenes.scene2d.Actor> visit) {
        // A hidden actor hides everything in it.
        if (!actor.isVisible()) {
            return;
        }
        visit.accept(actor);
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            for (com.badlogic.gdx.scenes.scene2d.Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
                visible(child, visit);
            }
        }
    }

    // A label's text, or the atlas region's name of an image; null for other actors
    private static String name(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) {
            return ((com.badlogic.gdx.scenes.scene2d.ui.Label) actor).getText().toString();
        }
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Image && ((com.badlogic.gdx.scenes.scene2d.ui.Image) actor)
                .getDrawable() instanceof com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) {
            Object region = ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)
                    ((com.badlogic.gdx.scenes.scene2d.ui.Image) actor).getDrawable()).getRegion();
            if (region instanceof com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) {
                return ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) region).name;
            }
        }
        return null;
    }

    // Whether the actor's middle is on the screen
    private static boolean onScreen(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        com.badlogic.gdx.math.Vector2 centre = actor.localToStageCoordinates(
                new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // The stage's own size bounds the check, not the screen pixels.
        return centre.x >= 0 && centre.y >= 0 && centre.x <= actor.getStage().getWidth()
                && centre.y <= actor.getStage().getHeight();
    }

    // The atlas region a bubble is drawn with
    private static String bubbleRegion(com.renmenex.popper.popper.BubbleTile tile) {
        try {
            java.lang.reflect.Field sprite = tile.getClass().getDeclaredField("sprite");
            sprite.setAccessible(true);
            return ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) sprite.get(tile)).name;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Counts the plays of the game's sounds at these paths
    static int[] plays(String... paths) throws Exception {
        // An array, so the proxy lambda can increment it. The caller reads the live count.
        int[] plays = {0};
        // Swaps the loaded sound under each path for a proxy that counts play calls and forwards
        // every call to the real sound. The sound must already be loaded, or get throws.
        java.lang.reflect.Method add = com.badlogic.gdx.assets.AssetManager.class.getDeclaredMethod("addAsset",
                String.class, Class.class, Object.class);
        add.setAccessible(true);
        for (String path : paths) {
            com.badlogic.gdx.audio.Sound sound = com.renmenex.popper.Assets.assetManager.get(path);
            add.invoke(com.renmenex.popper.Assets.assetManager, path, com.badlogic.gdx.audio.Sound.class,
                    java.lang.reflect.Proxy.newProxyInstance(com.badlogic.gdx.audio.Sound.class.getClassLoader(),
                            new Class[]{com.badlogic.gdx.audio.Sound.class}, (p, m, a) -> {
                                plays[0] += m.getName().equals("play") ? 1 : 0;
                                return m.invoke(sound, a);
                            }));
        }
        return plays;
    }

    // Taps the game's board cell {column, row}
    void tapCell(com.renmenex.popper.popper.PopperGame game, int... cell) {
        com.badlogic.gdx.math.Vector2 v = game.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(
                game.settler.host.columnX(cell[0]), game.settler.host.rowY(cell[1])));
        stage().stageToScreenCoordinates(v);
        tap(v.x, v.y);
    }

    // The game's board colours by [column][row], -1 where empty
    static int[][] colours(com.renmenex.popper.popper.PopperGame game) {
        com.renmenex.popper.popper.BubbleTile[][] grid = game.settler.targets;
        // Assumes every column is as long as column 0.
        int[][] colours = new int[grid.length][grid[0].length];
        for (int c = 0; c < grid.length; c++) {
            for (int r = 0; r < grid[c].length; r++) {
                colours[c][r] = grid[c][r] == null ? -1 : grid[c][r].color;
            }
        }
        return colours;
    }
}
