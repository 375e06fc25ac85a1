package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event carrying the score and the target score it reached.
 */
public class ReachTargetEvent extends PooledEvent {

    public int score;
    public int targetScore;

    @Override
    public final void reset() {
        score = 0;
        targetScore = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.REACH_TARGET;
    }
}
