package com.renmenex.services;

import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.ListenerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.Callable;

/**
 * A simple utility class to control expiring timers when an app is backgrounded/paused.
 */

public final class PauseHandler implements com.badlogic.gdx.LifecycleListener, ListenerHolder.PlaceholderListener {

    /**
     * Keyed by entry key. An entry leaves the map just before its callable runs, so each callable
     * runs at most once.
     */
    HashMap<String,TimerEntry> timers = new HashMap<String,TimerEntry>();

    // Restart a timer for every pending entry
    @Override
    public final void pause() {
        // Each pause starts a new timer with the full delay, so time spent in an earlier pause is
        // not counted.
        for(TimerEntry entry : timers.values()) {
            entry.timer = new Timer();
            entry.timer.schedule(new TimerEntryTask(this,entry), entry.delay);
        }
    }

    // Stop all running timers
    @Override
    public final void resume() {
        for(TimerEntry entry : timers.values()) {
            if (entry.timer != null) {
                entry.timer.cancel();
                entry.timer.purge();
                entry.timer = null;
            }
        }
    }

    @Override
    public final void dispose() {
        // Iterates over a copy because entries are removed from the map inside the loop.
        for(TimerEntry entry : new ArrayList<TimerEntry>(timers.values())) {
            // Only entries marked paused run on dispose; the others stay in the map without being
            // called.
            if(entry.paused) {
                try {
                    this.timers.remove(entry.key);
                    entry.callable.call();
                } catch (Exception e) {
                    Breadcrumbs.logError(new RuntimeException("Pause Handler: exception in timer " + entry.key + " " + e.getMessage()));
                }
            }
        }
    }

    /**
     * A timer entry holding a task with no return value to run after its delay.
     */
    final static class TimerEntry {
        String key;
        boolean paused;
        Callable<Void> callable;
        long delay;
        Timer timer;

        private TimerEntry() {
        }
    }

}
