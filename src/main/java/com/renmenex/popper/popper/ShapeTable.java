/*
 * Builds a level's board from three parallel per-level tables: the level number selects a filler,
 * a seed and a step count. The filler fills a row-major grid from the seed, and that grid is
 * transposed into the board. The board's target score is five times the step count. The filler
 * registry is created on the first load.
 */
package com.renmenex.popper.popper;

import com.renmenex.popper.GameConfig;
import com.renmenex.popper.generator.GridFiller;
import com.renmenex.popper.generator.GridGenerator;

public final class ShapeTable {
    /**
     * Indexed by level minus one, like seeds and stepCounts; each table holds 40 entries.
     */
    private static int[] shapeIds = {1, 1, 1, 1, 2, 2, 2, 5, 5, 5, 4, 4, 4, 3, 3, 3, 10, 10, 10, 6, 6, 6, 11, 11, 11, 8, 8, 8, 9, 9, 9, 7, 7, 7, 0, 0, 0, 0, 0, 0};
    private static int[] seeds = {8919, 16838, 24757, 32676, 40595, 48514, 56433, 64352, 72271, 80190, 88109, 96028, 103947, 111866, 119785, 127704, 135623, 143542, 151461, 159380, 167299, 175218, 183137, 191056, 198975, 206894, 214813, 222732, 230651, 238570, 246489, 254408, 262327, 270246, 278165, 286084, 294003, 301922, 309841, 317760};
    private static int[] stepCounts = {1147, 1426, 964, 1309, 423, 644, 495, 449, 505, 600, 451, 499, 447, 427, 388, 463, 443, 485, 709, 469, 347, 353, 437, 446, 365, 435, 461, 568, 400, 417, 612, 474, 487, 258, 194, 333, 304, 285, 317, 349};
        
    public static final int gridRows = GameConfig.columns;
    public static final int gridCols = GameConfig.rows;

    public static int getLevelCount() {
        return ShapeTable.seeds.length;
    }
    
    /**
     * layoutKey is 1-based and valid from 1 to getLevelCount(); zero or a larger key throws
     * ArrayIndexOutOfBoundsException.
     */
    public static BoardData loadLayout(int layoutKey) {
        BoardData parsed = new BoardData();
        // Level 1 has 1147 steps, so its target is 5735.
        parsed.targetScore = ShapeTable.stepCounts[layoutKey - 1] * 5;
        parsed.grid = new int[gridCols][gridRows];
        
        int[][] grid = new int[gridRows][gridCols];
        int shapeId = ShapeTable.shapeIds[layoutKey - 1];
        if (GridGenerator.instance == null) {
            GridGenerator.instance = new GridGenerator();
        }

        GridFiller filler = GridGenerator.instance.fillers.get(shapeId);
        filler.fill(seeds[layoutKey - 1], grid, gridRows, gridCols);
        // Transpose the filled grid into the board's column-major layout
        for (int y = 0; y < gridRows; y++) {
            for (int x = 0; x < gridCols; x++) {
                parsed.grid[x][y] = grid[y][x];
            }
        }

        return parsed;
    }
}
