package com.renmenex.popper.events;

import com.renmenex.util.events.StartGameEvent;

/**
 * Start-game event that also carries the target score.
 */
public class ShiftEvent extends StartGameEvent {

    public int targetScore;

    /**
     * The parent fields are cleared before targetScore, so pooled reuse resets both.
     */
    @Override
    public final void reset() {
        super.reset();
        targetScore = 0;
    }
}
