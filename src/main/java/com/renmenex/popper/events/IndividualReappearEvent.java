package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

/**
 * Pooled event for one item reappearing at a position with a given color.
 */
public class IndividualReappearEvent extends PooledEvent {

    public float posX;
    public float posY;
    public int color;

    @Override
    public final void reset() {
        posX = 0;
        posY = 0;
        color = 0;
    }

    @Override
    public final Object getValue() {
        return PopperEventType.INDIVIDUAL_REAPPEAR;
    }
}
