/*
 * Pooled event with no payload, so reset has nothing to clear and getValue alone identifies it as
 * UNDO.
 */
package com.renmenex.popper.events;

import com.renmenex.util.events.PooledEvent;

public class UndoEvent extends PooledEvent {

    @Override
    public final void reset() {

    }

    @Override
    public final Object getValue() {
        return PopperEventType.UNDO;
    }
}
