/*
 * TimerTask that PauseHandler schedules. It runs an entry's callable once, after removing the
 * entry's key from the handler's timers map.
 */
package com.renmenex.services;

import com.renmenex.popper.services.Breadcrumbs;

import java.util.TimerTask;

final class TimerEntryTask extends TimerTask {

    final PauseHandler handler;
    final PauseHandler.TimerEntry entry;

    TimerEntryTask(PauseHandler handler,PauseHandler.TimerEntry entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public final void run() {
        try {
            // An entry whose key is already gone, for example one dispose has run, is skipped.
            // Removing the key before the call means a callable that re-registers it keeps the new
            // entry.
            if (this.handler.timers.containsKey(entry.key)) {
                this.handler.timers.remove(entry.key);
                entry.callable.call();
            }
        } catch (Exception e) {
            // Callable exceptions are logged through Breadcrumbs and not rethrown into the Timer
            // thread.
            Breadcrumbs.logError(new RuntimeException("Pause Handler: exception in timer " + entry.key + " " + e.getMessage()));
        }
    }
}
