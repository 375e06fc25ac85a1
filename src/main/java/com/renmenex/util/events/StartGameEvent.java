/*
 * Counted event for START_GAME carrying the score that getScore returns; reset zeroes score and
 * count.
 */
package com.renmenex.util.events;

public class StartGameEvent extends CountedEvent implements ScoreHolder {
    public int score;

    @Override
    public final int getScore() {
        return this.score;
    }

    @Override
    public void reset() {
        this.score = 0;
        super.reset();
    }

    @Override
    public final Object getValue() {
        return GameEventType.START_GAME;
    }
}
