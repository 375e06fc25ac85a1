/*
 * Pooled event carrying a bubble type, a position and a popped flag, tagged INDIVIDUAL_DIE by
 * getValue.
 */
package com.renmenex.popper.events;

import com.renmenex.popper.Bubble;
import com.renmenex.util.events.PooledEvent;

public class IndividualDieEvent extends PooledEvent {

    public Bubble.Type type;
    public float posX;
    public float posY;
    public boolean popped;

    @Override
    public final void reset() {
        type = null;
        popped = false;
        posX = 0;
        posY = 0;
    }

    @Override
    public final Object getValue() {
        return BubblesEventType.INDIVIDUAL_DIE;
    }
}
