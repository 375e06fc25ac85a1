/*
 * Checks the rules for board content. Every map level loaded from ShapeTable must be repeatable,
 * have a positive target and use colours 1 to 6 with at least three distinct ones. Every
 * GridGenerator filler must fill a 10 by 10 board that depends only on its seed, changes with the
 * next seed and uses exactly the filler's expected number of colours.
 */
package com.renmenex.popper.popper;

import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.generator.GridGenerator;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BoardRulesTest {

    // Every map level loads a full board of bubble colours 1..6 (at least 3), the same each time, and a target
    @Test
    public void everyLevelLoadsTheSameFullBoardAndATarget() {
        // Keeps the level count in GameConfig in step with the POPPER property count.
        assertEquals(GameConfig.maxLevels, GameProperties.POPPER.count);
        for (int level = 1; level <= GameConfig.maxLevels; level++) {
            BoardData board = ShapeTable.loadLayout(level);
            // Loading the same level twice must give an equal grid, so layouts involve no
            // randomness.
            assertArrayEquals(board.grid, ShapeTable.loadLayout(level).grid);
            assertTrue(board.targetScore > 0);
            Set<Integer> used = new HashSet<>();
            for (int[] column : board.grid) {
                for (int colour : column) {
                    assertTrue(colour >= 1 && colour <= 6);
                    used.add(colour);
                }
            }
            assertTrue(used.size() >= 3);
        }
    }

    // A filler's board depends only on its seed, and uses as many colours as the filler enables
    @Test
    public void fillersDrawTheirNumberOfColoursFromTheSeed() {
        // Expected distinct colours, indexed by filler. For example, filler 1 must use exactly 3
        // colours on every seed.
        int[] colours = {6, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        GridGenerator generator = new GridGenerator();
        // Adding or removing a filler fails here until this table is updated.
        assertEquals(colours.length, generator.fillers.size);
        for (int filler = 0; filler < colours.length; filler++) {
            for (int seed = 1; seed <= 20; seed++) {
                int[][] board = fill(generator, filler, seed);
                assertArrayEquals(board, fill(generator, filler, seed));
                // The next seed must give a different board, so the seed really drives the fill.
                assertFalse(Arrays.deepEquals(board, fill(generator, filler, seed + 1)));
                Set<Integer> used = new HashSet<>();
                for (int[] row : board) {
                    for (int colour : row) {
                        used.add(colour);
                    }
                }
                assertEquals(colours[filler], used.size());
            }
        }
    }

    private static int[][] fill(GridGenerator generator, int filler, int seed) {
        // A fresh zero-filled board each call, so no values carry over between fills.
        int[][] board = new int[10][10];
        generator.fillers.get(filler).fill(seed, board, 10, 10);
        return board;
    }
}
