/*
 * Drives level 1 of the popping game under Robolectric and checks each tap against the board,
 * score, HUD and sounds. Each test first calls open(), then taps through host.tapCell and moves
 * time on with host.frames. The board is read through GameHost.colours as a 10 by 10 array indexed
 * [column][row], with -1 for an empty cell and row 0 at the bottom. The helpers find, bubbles and
 * expected all work on that layout.
 */
package com.zalririx.bubbles.main;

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
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ShadowAndroidGraphics lets the libGDX Android backend pass its GL 2.0 check on the JVM, and the
 * backend package is instrumented so the shadow applies to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlayJobsTest {

    /**
     * Both fields are set by open(), so a test must call it before any tap.
     */
    private GameHost host;
    private PopperGame game;

    // A lone bubble stays; a group pops with its sounds and effects, scores count * count * 5 on the
    // HUD, and leaves the columns closed
    @Test
    public void tapPopsAGroupWithSoundsEffectsAndScore() throws Exception {
        open();
        // pops[0] counts every pop sound played from here on, and it should end equal to the
        // number of bubbles popped.
        int[] pops = GameHost.plays(Sounds.popSoundPaths);
        // A bubble with no same-coloured side neighbour does not pop, so the full board keeps its
        // 100 bubbles.
        host.tapCell(game, find(false));
        assertEquals(100, bubbles());
        assertEquals(0, game.score);
        host.tapCell(game, find(true));
        // Falling and closing columns move bubbles without changing how many there are, so the
        // drop in count is the group size.
        int popped = 100 - bubbles();
        assertTrue(popped >= 2);
        // For example, with 4 popped the score is 4 * 4 * 5 = 80.
        assertEquals((int) (popped * popped * GameConfig.scoreMultiplier), game.score);
        // The HUD actor's private pools field is read by reflection from the actor shown under the
        // key "HudStatusActor".
        Field field = HudStatusActor.class.getDeclaredField("pools");
        field.setAccessible(true);
        EffectPools effects = (EffectPools) field.get(host.shown().get("HudStatusActor"));
        int particles = 0;
        // Particles appear and expire across frames, so the test keeps the peak count over 60
        // frames rather than a single read.
        for (int i = 0; i < 60; i++) {
            host.frames(1);
            particles = Math.max(particles, effects.activeParticles.size());
        }
        assertTrue(particles > 0);
        assertEquals(popped, pops[0]);
        host.frames(40);
        assertTrue(host.shown().containsKey("" + game.score));
        int[][] k = GameHost.colours(game);
        // No filled cell may sit above an empty one in its column, which means every bubble has
        // fallen onto row 0 or onto another bubble.
        for (int c = 0; c < 10; c++) {
            for (int r = 1; r < 10; r++) {
                assertTrue(k[c][r] < 0 || k[c][r - 1] >= 0);
            }
        }
    }

    // Only the move that crosses the target shows the target-reached popup and plays its sound
    @Test
    public void crossingTheTargetShowsPopupAndSoundOnce() throws Exception {
        open();
        int[] sound = GameHost.plays("sounds/target_reached.wav");
        host.tapCell(game, find(true));
        // The target is set one point above the score, so the next pop, worth at least 2 * 2 * 5 =
        // 20, crosses it.
        game.targetScore = game.score + 1;
        host.frames(5);
        assertEquals(0, sound[0]);
        host.tapCell(game, find(true));
        host.frames(90);
        assertTrue(host.shown().containsKey("misc/TARGET_REACHED"));
        assertTrue(host.shown().containsKey(game.score + " / " + game.targetScore + " points"));
        // This pop stays above the target, so a count still at 1 shows that only the crossing move
        // plays the sound.
        host.tapCell(game, find(true));
        assertEquals(1, sound[0]);
    }

    // Rules: a pop takes the tapped bubble's colour group by sides (not corners), bubbles above fall, emptied
    // columns close toward the right, and each pop adds count * count * 5
    @Test
    public void popFloodFillsByColourFallsAndClosesColumns() throws Exception {
        open();
        // Columns 6 to 9 hold {1,0}, {0}, {0,1} and {1,1}, listed bottom up, and the other columns
        // are empty.
        board(new int[][]{{1, 0}, {0}, {0, 1}, {1, 1}});
        // Colour 0 at (7,0) joins (8,0) beside it but not (6,1) at its corner, so 2 bubbles give
        // 20. Then (8,1) falls and column 6 moves right into the emptied column 7.
        host.tapCell(game, 7, 0);
        assertEquals(20, game.score);
        assertArrayEquals(expected(new int[][]{{}, {1, 0}, {1}, {1, 1}}), GameHost.colours(game));
        // Colour 1 at (8,0) joins (7,0), (9,0) and (9,1), so 4 bubbles add 80 for a total of 100.
        // The leftover 0 falls and then moves right to column 9.
        host.tapCell(game, 8, 0);
        assertEquals(100, game.score);
        assertArrayEquals(expected(new int[][]{{}, {}, {}, {0}}), GameHost.colours(game));
    }

    private void open() throws InterruptedException {
        host = MapJobsTest.map(0, false);
        game = MapJobsTest.open(host, 1);
    }

    // A cell {column, row} whose bubble has a same-coloured side neighbour, or one that has none
    private int[] find(boolean group) {
        int[][] k = GameHost.colours(game);
        for (int c = 0; c < 10; c++) {
            for (int r = 0; r < 10; r++) {
                // Empty cells can match each other here, and the filled check on the next line
                // rules them out.
                boolean pair = (c < 9 && k[c + 1][r] == k[c][r]) || (r < 9 && k[c][r + 1] == k[c][r])
                        || (c > 0 && k[c - 1][r] == k[c][r]) || (r > 0 && k[c][r - 1] == k[c][r]);
                if (k[c][r] >= 0 && pair == group) {
                    return new int[]{c, r};
                }
            }
        }
        // This is reached when, for example, find(false) runs on a board where every bubble has a
        // same-coloured neighbour.
        throw new AssertionError("no such cell");
    }

    // Empties the board, then fills the rightmost columns bottom up with these colours
    private void board(int[][] columns) {
        BubbleTile[][] grid = game.settler.targets;
        for (int c = 0; c < 10; c++) {
            Arrays.fill(grid[c], null);
            // Column c takes columns[c - 10 + columns.length], so with 4 columns, columns[0] lands
            // in column 6. Each given column may hold at most 10 colours.
            for (int r = 0; c >= 10 - columns.length && r < columns[c - 10 + columns.length].length; r++) {
                grid[c][r] = new BubbleTile(columns[c - 10 + columns.length][r], c, 0, 0, 1);
            }
        }
    }

    /**
     * Lays out the columns the same way board does, padding with -1, so the result compares
     * directly with GameHost.colours.
     */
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

    private int bubbles() {
        return (int) Arrays.stream(GameHost.colours(game)).flatMapToInt(Arrays::stream).filter(k -> k >= 0).count();
    }
}
