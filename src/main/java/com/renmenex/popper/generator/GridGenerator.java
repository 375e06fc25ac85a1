/*
 * Builds a list of fillers that write symbols 1 to 6 into an int grid from a seed. The first
 * filler draws each cell uniformly. The others enable a random subset of symbols and draw each
 * cell by weight, scaling the weights of symbols already found in neighbouring cells by
 * per-direction factors. Each fill creates its own XorShiftRandom from the seed, so the same seed
 * and the same starting grid give the same result.
 */
package com.renmenex.popper.generator;

import com.badlogic.gdx.utils.Array;

public final class GridGenerator {

    public Array<GridFiller> fillers;

    public static GridGenerator instance;

    public GridGenerator() {
        fillers = new Array<>();
        fillers.add(new RandomGridFiller());
        fillers.add(new WeightedGridFiller(new WeightedGridFiller.WeightConfig(3)));
        fillers.add(new WeightedGridFiller(new WeightedGridFiller.WeightConfig(4)));
        // Horizontal neighbours multiply a symbol's weight by 1.3, while vertical and diagonal
        // neighbours multiply it by 0.
        WeightedGridFiller.WeightConfig linear = new WeightedGridFiller.WeightConfig(4);
        linear.setDiagonal(0f);
        linear.up = 0f;
        linear.down = 0f;
        linear.right = 1.3f;
        linear.left = 1.3f;
        fillers.add(new WeightedGridFiller(linear));
        WeightedGridFiller.WeightConfig duplicates = new WeightedGridFiller.WeightConfig(4);
        duplicates.setDiagonal(0.1f);
        duplicates.left = 0.1f;
        duplicates.right = 0.1f;
        fillers.add(new WeightedGridFiller(duplicates));
        WeightedGridFiller.WeightConfig cross = new WeightedGridFiller.WeightConfig(4);
        cross.setDiagonal(0f);
        cross.up = 1.3f;
        cross.down = 1.3f;
        cross.right = 1.3f;
        cross.left = 1.3f;
        fillers.add(new WeightedGridFiller(cross));
        // This one config is mutated for the remaining fillers, which works because each
        // WeightedGridFiller copies it. This first one keeps 4 symbols, diagonal factor 3 and
        // cardinal factor 0, and the later ones use 5 symbols.
        WeightedGridFiller.WeightConfig limited = new WeightedGridFiller.WeightConfig(4);
        limited.setDiagonal(3f);
        limited.setCardinal(0f);
        fillers.add(new WeightedGridFiller(limited));
        limited.count = 5;
        fillers.add(new WeightedGridFiller(limited));
        limited.count = 5;
        limited.setDiagonal(2f);
        limited.setCardinal(1f);
        fillers.add(new WeightedGridFiller(limited));
        limited.count = 5;
        limited.setDiagonal(1.3f);
        limited.setCardinal(1f);
        fillers.add(new WeightedGridFiller(limited));
        limited.count = 5;
        limited.setDiagonal(1f);
        limited.setCardinal(2f);
        fillers.add(new WeightedGridFiller(limited));
        limited.count = 5;
        limited.setDiagonal(1f);
        limited.setCardinal(1.2f);
        fillers.add(new WeightedGridFiller(limited));
    }

    private final static class WeightedGridFiller implements GridFiller {

        private final WeightConfig config;

        public WeightedGridFiller(WeightConfig config) {
            this.config = new WeightConfig(config);
        }

        /**
         * Requires config.count from 0 to 6, since nextInt(0) divides by zero. Every nonzero value
         * already in frame must be 1 to 6, since it indexes weights. Cells are written row by row,
         * so the cells below and to the right still hold the previous contents, and zero cells
         * there are skipped.
         */
        @Override
        public void fill(int seed, int[][] frame, int rows, int columns) {
            XorShiftRandom random = new XorShiftRandom(seed);

            // symbols maps weight index i to symbol i + 1, while nums is the pool for drawing
            // distinct symbols.
            int nums[] = {1, 2, 3, 4, 5, 6};
            int symbols[] = {1, 2, 3, 4, 5, 6};
            float[] mask = new float[6];
            float[] weights = new float[6];

            // Randomly enable config.count distinct symbols
            int r, t;
            int len = 6;
            // Partial Fisher-Yates shuffle: each draw takes a symbol from the first len entries
            // and marks it in mask. It then swaps that symbol to the end and shrinks len so it is
            // not drawn again. Example: r 2 with len 6 marks symbol 3 and leaves nums {1, 2, 6, 4,
            // 5, 3}.
            for (int i = 0; i < config.count; i++) {
                r = random.nextInt(len);
                t = nums[r];
                mask[t - 1] = 1f;
                nums[r] = nums[len - 1];
                nums[len - 1] = t;
                len -= 1;
            }

            for (int currentRow = 0; currentRow < rows; currentRow++) {
                for (int currentCol = 0; currentCol < columns; currentCol++) {
                    // Start from the mask so disabled symbols stay at 0 whatever the neighbour
                    // factors are.
                    for (int n = 0; n < 6; n++) {
                        weights[n] = mask[n];
                    }
                    // Scale the weights of symbols found in neighbouring cells
                    if (currentRow > 0 && currentCol > 0 && currentRow < rows - 1 && currentCol < columns - 1) {
                        // Only interior cells are scaled; border cells use the plain mask. Factors
                        // compound, so a symbol found in two neighbours gets 1.3 * 1.3 with the
                        // cross config.
                        if (frame[currentRow + 1][currentCol] != 0) {
                            weights[frame[currentRow + 1][currentCol] - 1] *= config.down;
                        }
                        if (frame[currentRow - 1][currentCol] != 0) {
                            weights[frame[currentRow - 1][currentCol] - 1] *= config.up;
                        }
                        if (frame[currentRow][currentCol + 1] != 0) {
                            weights[frame[currentRow][currentCol + 1] - 1] *= config.right;
                        }
                        if (frame[currentRow][currentCol - 1] != 0) {
                            weights[frame[currentRow][currentCol - 1] - 1] *= config.left;
                        }
                        if (frame[currentRow + 1][currentCol + 1] != 0) {
                            weights[frame[currentRow + 1][currentCol + 1] - 1] *= config.downRight;
                        }
                        if (frame[currentRow + 1][currentCol - 1] != 0) {
                            weights[frame[currentRow + 1][currentCol - 1] - 1] *= config.downLeft;
                        }
                        if (frame[currentRow - 1][currentCol - 1] != 0) {
                            weights[frame[currentRow - 1][currentCol - 1] - 1] *= config.upLeft;
                        }
                        if (frame[currentRow - 1][currentCol + 1] != 0) {
                            weights[frame[currentRow - 1][currentCol + 1] - 1] *= config.upRight;
                        }
                    }

                    int[] line = frame[currentRow];
                    final int size = 6;

                    float sum = 0;
                    for (int i = 0; i < size; i++) {
                        sum += weights[i];
                    }

                    // Weighted random pick, falling back to the last symbol
                    double number = (random.nextLong() / ((double) Long.MAX_VALUE) + 1) / 2.0d;
                    // The nextLong ratio lies in [-1, 1], so adding 1 and halving gives [0, 1],
                    // which is scaled here to [0, sum].
                    number *= sum;

                    // Subtracts each weight from number until number falls inside one. Example:
                    // weights {1, 0, 2, 0, 1, 0}, sum 4, number 2.5 drops to 1.5 after index 0,
                    // skips index 1, and picks index 2, symbol 3. Zero weights are never picked
                    // inside the loop, and if number equals sum or sum is 0, index ends at 5.
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        if (number >= 0 && number < weights[i]) {
                            index = i;
                            break;
                        }
                        number -= weights[i];
                        index = size - 1;
                    }
                    line[currentCol] = symbols[index];
                }
            }
        }

        /**
         * Factors all default to 1, and count defaults to 6, which enables every symbol.
         */
        static final class WeightConfig {

            public float up = 1f;
            public float down = 1f;
            public float left = 1f;
            public float right = 1f;
            public float upLeft = 1f;
            public float upRight = 1f;
            public float downLeft = 1f;
            public float downRight = 1f;
            public int count = 6;

            public WeightConfig() {
            }

            public WeightConfig(int count) {
                this.count = count;
            }

            public WeightConfig(WeightConfig config) {
                this.up = config.up;
                this.down = config.down;
                this.left = config.left;
                this.right = config.right;
                this.upLeft = config.upLeft;
                this.upRight = config.upRight;
                this.downLeft = config.downLeft;
                this.downRight = config.downRight;
                this.count = config.count;
            }

            public WeightConfig setCardinal(float v) {
                left = v;
                right = v;
                up = v;
                down = v;
                return this;
            }

            public WeightConfig setDiagonal(float v) {
                upLeft = v;
                upRight = v;
                downLeft = v;
                downRight = v;
                return this;
            }
        }

    }

    /**
     * Writes nextInt(6) + 1 into every cell, ignoring neighbours and previous contents.
     */
    private final static class RandomGridFiller implements GridFiller {

        @Override
        public void fill(int seed, int[][] frame, int rows, int columns) {
            XorShiftRandom random = new XorShiftRandom(seed);

            for (int currentRow = 0; currentRow < rows; currentRow++) {
                for (int currentCol = 0; currentCol < columns; currentCol++) {
                    frame[currentRow][currentCol] = random.nextInt(6) + 1;
                }
            }
        }
    }

}
