package com.renmenex.popper.events;

import com.renmenex.util.events.ScoreHolder;
import com.renmenex.util.events.WinGameEvent;

/**
 * Win-game event that carries a grid cell, a step count and a total.
 */
public class SwapEvent extends WinGameEvent implements ScoreHolder {

    public int row;
    public int col;
    public int steps;
    public int total;

    @Override
    public final void reset() {
        super.reset();
        row = 0;
        col = 0;
        steps = 0;
        total = 0;
    }

    /**
     * The total field is the score this event reports as a ScoreHolder.
     */
    @Override
    public final int getScore() {
        return total;
    }
}
