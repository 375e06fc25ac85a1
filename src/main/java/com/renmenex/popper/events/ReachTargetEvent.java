package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event carrying the row and column of the reached target.
 */
public class ReachTargetEvent extends PooledEvent {

    public int row;
    public int col;

    @Override
    public final void reset() {
        row = 0;
        col = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.REACH_TARGET;
    }
}
