/*
 * TimeIntervals listener that only holds the given game activity in a protected field.
 */
package com.renmenex.services;

import com.zalririx.bubbles.main.GameActivity;
import com.renmenex.popper.services.TimeIntervals;

public final class GameActivityCallback implements TimeIntervals.TimeListener {

    protected GameActivity activity;

    public GameActivityCallback(GameActivity activity) {
        this.activity = activity;
    }
}
