/*
 * Tracks a screen's level and how many games started there and records both in the GameState
 * singleton. The constructor stores the initial level with zero starts. START_GAME only counts.
 * LOSE_GAME and WIN_GAME take the level from the event and record it with the start count so far.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.GameState;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.LoseGameEvent;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.WinGameEvent;

public final class ScreenProgressListener implements EventListener {
    private int levelNumber;
    private GameState.Screen screen;
    /**
     * Counts START_GAME events since construction; nothing in this class resets it.
     */
    private int startCount = 0;

    public ScreenProgressListener(GameState.Screen screenId, int initialLevel) {
        levelNumber = initialLevel;
        screen = screenId;
        GameState.getInstance().set(screenId, levelNumber, 0);
    }

    @Override
    public final void onEvent(Object data) {
        PooledEvent event = (PooledEvent)data;

        if(event.getValue() instanceof GameEventType) {
            switch ((GameEventType)event.getValue()) {
                case START_GAME:
                    startCount++;
                    break;
                case LOSE_GAME:
                    // The event must be a LoseGameEvent for this value, otherwise the cast throws
                    // ClassCastException.
                    levelNumber = ((LoseGameEvent)event).level;
                    GameState.getInstance().set(screen, levelNumber, startCount);
                    break;
                case WIN_GAME:
                    levelNumber = ((WinGameEvent)event).level;
                    GameState.getInstance().set(screen, levelNumber, startCount);
                    break;
            }
        }
    }
}
