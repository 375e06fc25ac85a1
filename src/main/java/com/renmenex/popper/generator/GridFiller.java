/*
 * Strategy for writing symbols into a rows by columns int grid from a seed.
 */
package com.renmenex.popper.generator;

public interface GridFiller {

    void fill(int seed, int[][] map, int rows, int columns);
}
