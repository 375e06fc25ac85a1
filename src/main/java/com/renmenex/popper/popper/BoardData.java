package com.renmenex.popper.popper;

/**
 * Plain holder; grid and targetScore are not checked against each other.
 */
public final class BoardData {
    public int[][] grid;
    public int targetScore;
}
