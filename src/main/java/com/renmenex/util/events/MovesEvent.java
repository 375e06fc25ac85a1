package com.renmenex.util.events;

/**
 * Move event whose reported count is remaining, not moves.
 */
public abstract class MovesEvent extends PooledEvent implements MovesData {
    public int moves;
    public int remaining;

    @Override
    public final int getCount() {
        return this.remaining;
    }

    @Override
    public void a() {
        this.moves = 0;
        this.remaining = 0;
    }
}
