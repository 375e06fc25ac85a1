package com.renmenex.util.events;

/**
 * Move event whose reported count is level, not moves.
 */
public abstract class MovesEvent extends PooledEvent implements MovesData {
    public int moves;
    public int level;
    public int movesLeft;

    @Override
    public final int getCount() {
        return this.level;
    }

    @Override
    public void reset() {
        this.moves = 0;
        this.level = 0;
    }
}
