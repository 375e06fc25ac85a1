package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event carrying the current cell, the target cell and a step count.
 */
public class ReachDeadEndEvent extends PooledEvent {

    public int row;
    public int col;
    public int targetRow;
    public int targetCol;
    public int steps;
    public int movesLeft;

    @Override
    public final void reset() {
        row = 0;
        col = 0;
        targetRow = 0;
        targetCol = 0;
        steps = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.REACH_DEAD_END;
    }
}
