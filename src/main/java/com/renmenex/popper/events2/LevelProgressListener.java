/*
 * Saves the highest level won under the given key: on WIN_GAME it compares the event's level with
 * the stored entry and, when higher, updates the entry and writes it to preferences as
 * PopperLastLevel.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.GameEntries;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.ScoreHolder;
import com.renmenex.util.events.WinGameEvent;

public final class LevelProgressListener implements EventListener {
    private GameEntries progress;
    private String levelKey;

    public LevelProgressListener(GameEntries progress, String key) {
        this.levelKey = key;
        this.progress = progress;
    }

    @Override
    public final void onEvent(Object event) {
        PooledEvent pooledEvent = (PooledEvent)event;
        if(pooledEvent.getValue() instanceof GameEventType) {
            switch ((GameEventType)pooledEvent.getValue()) {
                case START_GAME:
                    GameEntries.Progress entry = new GameEntries.Progress();
                    break;
                case WIN_GAME:
                    // A WIN_GAME value carried by a class other than WinGameEvent throws
                    // ClassCastException here.
                    WinGameEvent wonEvent = (WinGameEvent) pooledEvent;
                    final GameEntries.Progress award = new GameEntries.Progress();
                    award.completed = true;
                    if(wonEvent instanceof ScoreHolder) {
                        award.score = Math.max(award.score, wonEvent.getScore());
                    }
                    int level = wonEvent.level;
                    // store the reached level only when it is higher than the saved one
                    if(award.completed && progress.loadEntry(levelKey).level < level) {
                        GameEntries.LevelEntry levelEntry = progress.loadEntry(levelKey);
                        levelEntry.level = level;
                        GamePrefs.getPrefs().putInteger("PopperLastLevel", levelEntry.level);
                        // Flushing writes the preferences to storage immediately instead of
                        // waiting for a later flush.
                        GamePrefs.getPrefs().flush();
                    }
                    break;
            }
        }
    }
}
