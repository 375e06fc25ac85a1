package com.renmenex.popper.events;

import com.renmenex.util.events.ScoreHolder;
import com.renmenex.util.events.WinGameEvent;

/**
 * Win-game event that also carries the target score, the undo sprees and the score.
 */
public class SwapEvent extends WinGameEvent implements ScoreHolder {

    public int targetScore;
    public int col;
    public int undoSprees;
    public int score;

    @Override
    public final void reset() {
        super.reset();
        targetScore = 0;
        col = 0;
        undoSprees = 0;
        score = 0;
    }

    /**
     * The score field is the score this event reports as a ScoreHolder.
     */
    @Override
    public final int getScore() {
        return score;
    }
}
