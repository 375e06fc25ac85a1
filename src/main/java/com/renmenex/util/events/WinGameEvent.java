/*
 * Win event whose getScore returns wins; reset zeroes wins, then the inherited moves and level.
 */
package com.renmenex.util.events;

public class WinGameEvent extends MovesEvent implements ScoreHolder {
    public int wins;

    @Override
    public int getScore() {
        return this.wins;
    }

    @Override
    public void reset() {
        this.wins = 0;
        super.reset();
    }

    @Override
    public final Object getValue() {
        return GameEventType.WIN_GAME;
    }
}
