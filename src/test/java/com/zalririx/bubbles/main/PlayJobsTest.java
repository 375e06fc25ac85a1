package com.zalririx.bubbles.main;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.renmenex.popper.Assets;
import com.renmenex.popper.EffectPools;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.Sounds;
import com.renmenex.popper.popper.BubbleTile;
import com.renmenex.popper.popper.HudStatusActor;
import com.renmenex.popper.popper.PopperGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlayJobsTest {

    private GameHost host;
    private PopperGame game;

    // Job 3: a lone bubble stays; a group pops with its sounds and effects, scores count * count * 5 on the
    // HUD, and leaves the columns closed
    @Test
    public void tapPopsAGroupWithSoundsEffectsAndScore() throws Exception {
        open();
        int[] pops = plays(Sounds.popSoundPaths);
        tap(find(false));
        assertEquals(100, bubbles());
        assertEquals(0, game.score);
        tap(find(true));
        int popped = 100 - bubbles();
        assertTrue(popped >= 2);
        assertEquals((int) (popped * popped * GameConfig.borderWidth), game.score);
        Field field = HudStatusActor.class.getDeclaredField("pools");
        field.setAccessible(true);
        EffectPools effects = (EffectPools) field.get(host.shown().get("HudStatusActor"));
        int particles = 0;
        for (int i = 0; i < 60; i++) {
            host.frames(1);
            particles = Math.max(particles, effects.activeParticles.size());
        }
        assertTrue(particles > 0);
        assertEquals(popped, pops[0]);
        host.frames(40);
        assertTrue(host.shown().containsKey("" + game.score));
        int[][] k = colours();
        for (int c = 0; c < 10; c++) {
            for (int r = 1; r < 10; r++) {
                assertTrue(k[c][r] < 0 || k[c][r - 1] >= 0);
            }
        }
    }

    // Job 4: only the move that crosses the target shows the target-reached popup and plays its sound
    @Test
    public void crossingTheTargetShowsPopupAndSoundOnce() throws Exception {
        open();
        int[] sound = plays("sounds/target_reached.wav");
        tap(find(true));
        game.targetScore = game.score + 1;
        host.frames(5);
        assertEquals(0, sound[0]);
        tap(find(true));
        host.frames(90);
        assertTrue(host.shown().containsKey("misc/TARGET_REACHED"));
        assertTrue(host.shown().containsKey(game.score + " / " + game.targetScore + " points"));
        tap(find(true));
        assertEquals(1, sound[0]);
    }

    // Rules: a pop takes the tapped bubble's colour group by sides (not corners), bubbles above fall, emptied
    // columns close toward the right, and each pop adds count * count * 5
    @Test
    public void popFloodFillsByColourFallsAndClosesColumns() throws Exception {
        open();
        board(new int[][]{{1, 0}, {0}, {0, 1}, {1, 1}});
        tap(new int[]{7, 0});
        assertEquals(20, game.score);
        assertArrayEquals(expected(new int[][]{{}, {1, 0}, {1}, {1, 1}}), colours());
        tap(new int[]{8, 0});
        assertEquals(100, game.score);
        assertArrayEquals(expected(new int[][]{{}, {}, {}, {0}}), colours());
    }

    private void open() throws InterruptedException {
        host = MapJobsTest.map(0, false);
        game = MapJobsTest.open(host, 1);
    }

    // Counts the plays of the game's sounds at these paths
    private static int[] plays(String... paths) throws Exception {
        int[] plays = {0};
        Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
        add.setAccessible(true);
        for (String path : paths) {
            Sound sound = Assets.assetManager.get(path);
            add.invoke(Assets.assetManager, path, Sound.class, Proxy.newProxyInstance(Sound.class.getClassLoader(),
                    new Class[]{Sound.class}, (p, m, a) -> {
                        plays[0] += m.getName().equals("play") ? 1 : 0;
                        return m.invoke(sound, a);
                    }));
        }
        return plays;
    }

    // A cell {column, row} whose bubble has a same-coloured side neighbour, or one that has none
    private int[] find(boolean group) {
        int[][] k = colours();
        for (int c = 0; c < 10; c++) {
            for (int r = 0; r < 10; r++) {
                boolean pair = (c < 9 && k[c + 1][r] == k[c][r]) || (r < 9 && k[c][r + 1] == k[c][r])
                        || (c > 0 && k[c - 1][r] == k[c][r]) || (r > 0 && k[c][r - 1] == k[c][r]);
                if (k[c][r] >= 0 && pair == group) {
                    return new int[]{c, r};
                }
            }
        }
        throw new AssertionError("no such cell");
    }

    private void tap(int[] cell) {
        Vector2 v = game.localToStageCoordinates(new Vector2(game.settler.host.columnX(cell[0]),
                game.settler.host.rowY(cell[1])));
        host.stage().stageToScreenCoordinates(v);
        host.tap(v.x, v.y);
    }

    // Empties the board, then fills the rightmost columns bottom up with these colours
    private void board(int[][] columns) {
        BubbleTile[][] grid = game.settler.targets;
        for (int c = 0; c < 10; c++) {
            Arrays.fill(grid[c], null);
            for (int r = 0; c >= 10 - columns.length && r < columns[c - 10 + columns.length].length; r++) {
                grid[c][r] = new BubbleTile(columns[c - 10 + columns.length][r], c, 0, 0, 1);
            }
        }
    }

    private static int[][] expected(int[][] columns) {
        int[][] k = new int[10][10];
        for (int c = 0; c < 10; c++) {
            Arrays.fill(k[c], -1);
            if (c >= 10 - columns.length) {
                int[] column = columns[c - 10 + columns.length];
                System.arraycopy(column, 0, k[c], 0, column.length);
            }
        }
        return k;
    }

    // The board's colours by [column][row], -1 where empty
    private int[][] colours() {
        int[][] k = new int[10][10];
        for (int c = 0; c < 10; c++) {
            for (int r = 0; r < 10; r++) {
                BubbleTile tile = game.settler.targets[c][r];
                k[c][r] = tile == null ? -1 : tile.color;
            }
        }
        return k;
    }

    private int bubbles() {
        return (int) Arrays.stream(colours()).flatMapToInt(Arrays::stream).filter(k -> k >= 0).count();
    }
}
