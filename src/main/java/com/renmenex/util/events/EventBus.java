/*
 * Dispatches events to registered listeners, stamping each event with the bus owner as source.
 * Events fired before flush are held and then delivered in order by flush.
 */
package com.renmenex.util.events;

import com.badlogic.gdx.utils.Array;

public class EventBus<T extends BaseEvent> {
    private Array<EventListener<T>> listeners = new Array<>();
    private Object owner;
    private Array<T> queued = new Array<>();
    protected boolean flushed = false;

    public EventBus(Object owner) {
        this.owner = owner;
    }

    public final void flush() {
        // Set first so each queued event goes straight to listeners when re-fired below.
        this.flushed = true;
        for (T event : this.queued) {
            fire(event);
        }
        this.queued.clear();
    }

    // Until flush() has been called, events are queued instead of dispatched.
    public void fire(T event) {
        event.source = this.owner;
        if (this.flushed) {
            for (int i = 0; i < this.listeners.size; i++) {
                this.listeners.get(i).onEvent(event);
            }
            return;
        }
        this.queued.add(event);
    }

    public final void addListener(EventListener<T> listener) {
        // Removing by identity keeps each listener registered once, and re-adding moves it to the
        // end.
        this.listeners.removeValue(listener, true);
        this.listeners.add(listener);
    }
}
