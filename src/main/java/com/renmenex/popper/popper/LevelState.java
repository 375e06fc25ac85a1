/*
 * Bundles the per-level references the bubble code shares: the event bus, the board geometry host,
 * the tile and target grids, the cell lists and the per-row settling flags. It starts not ready
 * and has no logic of its own.
 */
package com.renmenex.popper.popper;

import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GameConfig;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;

public final class LevelState {
    PooledEventBus<PooledEvent> eventBus;
    public boolean ready;
    public LevelHost host;
    public BubbleTile[][] tiles;
    public BubbleTile[][] targets;
    public Array<BubbleTile>[] cellLists;
    /**
     * Sized from GameConfig.rows when the object is created, so a later change to that value does
     * not resize it; every entry starts false.
     */
    public boolean[] settling = new boolean[GameConfig.rows];


    public LevelState(PooledEventBus<PooledEvent> eventBus, LevelHost host, BubbleTile[][] targets, Array<BubbleTile>[] cellLists) {
        this.eventBus = eventBus;
        this.ready = false;
        this.host = host;
        this.targets = targets;
        this.cellLists = cellLists;
    }

    /**
     * The board geometry the settling cells are pulled toward: column and row centres, and the
     * cell size.
     */
    public abstract static class LevelHost {
        public float cellSize;

        public abstract float columnX(int col);

        public abstract float rowY(int row);
    }
}
