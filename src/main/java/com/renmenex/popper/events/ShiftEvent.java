package com.renmenex.popper.events;

import com.renmenex.util.events.StartGameEvent;

/**
 * Start-game event that also carries an index.
 */
public class ShiftEvent extends StartGameEvent {

    public int index;

    /**
     * The parent fields are cleared before index, so pooled reuse resets both.
     */
    @Override
    public final void reset() {
        super.reset();
        index = 0;
    }
}
