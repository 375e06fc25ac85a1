package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event for one item reappearing at a position in a given slot.
 */
public class IndividualReappearEvent extends PooledEvent {

    public float posX;
    public float posY;
    public int slot;

    @Override
    public final void reset() {
        posX = 0;
        posY = 0;
        slot = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.INDIVIDUAL_REAPPEAR;
    }
}
