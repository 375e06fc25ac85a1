/*
 * Lose event carrying a score besides the inherited move fields; reset clears score, then moves
 * and level.
 */
package com.renmenex.util.events;

public final class LoseGameEvent extends MovesEvent implements ScoreHolder {
    public int score;

    @Override
    public final int getScore() {
        return this.score;
    }

    @Override
    public final void reset() {
        this.score = 0;
        super.reset();
    }

    @Override
    public final Object getValue() {
        return GameEventType.LOSE_GAME;
    }
}
