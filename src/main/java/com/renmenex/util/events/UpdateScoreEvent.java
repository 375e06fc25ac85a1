package com.renmenex.util.events;

/**
 * Counted event carrying a change in score, which is cleared on reset.
 */
public class UpdateScoreEvent extends CountedEvent {
    public int scoreDelta;

    @Override
    public final Object getValue() {
        return GameEventType.UPDATE_SCORE;
    }

    @Override
    public final void reset() {
        super.reset();
        this.scoreDelta = 0;
    }
}
