package com.renmenex.popper.popper;

import com.renmenex.popper.GameConfig;
import com.renmenex.popper.generator.GridFiller;
import com.renmenex.popper.generator.GridGenerator;

public final class ShapeTable {
    private static int[] shapeIds = {};
    private static int[] rotations = {};
    private static int[] stepCounts = {};
        
    public static final int gridRows = GameConfig.columns;
    public static final int gridCols = GameConfig.rows;

    public static int getRotationCount() {
        return ShapeTable.rotations.length;
    }
    
    public static BoardData loadLayout(int layoutKey) {
        BoardData parsed = new BoardData();
        parsed.count = ShapeTable.stepCounts[layoutKey - 1] * 5;
        parsed.grid = new int[gridCols][gridRows];
        
        int[][] grid = new int[gridRows][gridCols];
        int shapeId = ShapeTable.shapeIds[layoutKey - 1];
        if (GridGenerator.instance == null) {
            GridGenerator.instance = new GridGenerator();
        }

        GridFiller filler = GridGenerator.instance.fillers.get(shapeId);
        int r = rotations[layoutKey - 1];
        filler.fill(r, grid, gridRows, gridCols);
        // Transpose the filled grid into the board's column-major layout
        for (int y = 0; y < gridRows; y++) {
            for (int x = 0; x < gridCols; x++) {
                parsed.grid[x][y] = grid[y][x];
            }
        }

        return parsed;
    }
}
