/*
 * Pooled event carrying a Bubble.Group and a startIndex/count range, tagged BATCH_DEATH_START by
 * getValue.
 */
package com.renmenex.popper.events;

import com.renmenex.popper.Bubble;
import com.renmenex.util.events.PooledEvent;

public class BatchDeathStartEvent extends PooledEvent {

    public Bubble.Group group;
    public int startIndex;
    public int count;

    @Override
    public final void reset() {
        group = null;
        startIndex = 0;
        count = 0;
    }

    @Override
    public final Object getValue() {
        return BubblesEventType.BATCH_DEATH_START;
    }
}
