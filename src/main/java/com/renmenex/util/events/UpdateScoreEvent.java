package com.renmenex.util.events;

/**
 * Counted event carrying the score, which is cleared on reset.
 */
public class UpdateScoreEvent extends CountedEvent {
    public int score;

    @Override
    public final Object getValue() {
        return GameEventType.UPDATE_SCORE;
    }

    @Override
    public final void reset() {
        super.reset();
        this.score = 0;
    }
}
