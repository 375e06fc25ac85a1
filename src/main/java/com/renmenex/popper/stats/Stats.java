package com.renmenex.popper.stats;

/**
 * Player statistics; a new instance starts with a score of 0.
 */
public final class Stats {
    /**
     * The score is public and unchecked, so callers may set any value, including a negative one.
     */
    public int score;
}
