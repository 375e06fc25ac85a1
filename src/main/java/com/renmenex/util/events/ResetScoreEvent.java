/*
 * Counted event for RESET_SCORE carrying a score; reset zeroes count and score, and toString shows
 * the score only.
 */
package com.renmenex.util.events;

public class ResetScoreEvent extends CountedEvent {
    public int score;

    @Override
    public final Object getValue() {
        return GameEventType.RESET_SCORE;
    }

    @Override
    public final void reset() {
        super.reset();
        this.score = 0;
    }

    @Override
    public String toString() {
        return "{score = " + this.score + "}";
    }
}
