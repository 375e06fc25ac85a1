package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event carrying the level, the score, the target score, the moves and the undo sprees.
 */
public class ReachDeadEndEvent extends PooledEvent {

    public int level;
    public int score;
    public int targetScore;
    public int moves;
    public int undoSprees;
    public int movesLeft;

    @Override
    public final void reset() {
        level = 0;
        score = 0;
        targetScore = 0;
        moves = 0;
        undoSprees = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.REACH_DEAD_END;
    }
}
