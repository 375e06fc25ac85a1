package com.renmenex.util.events;

import com.badlogic.gdx.utils.a_2;

/**
 * Event bus that holds events back until flush(), then dispatches them to listeners in the order
 * they were added.
 */
public class EventBus<T extends BaseEvent> {
    private a_2<EventListener<T>> listeners = new a_2<>();
    private Object owner;
    private a_2<T> queued = new a_2<>();
    protected boolean flushed = false;

    public EventBus(Object owner) {
        this.owner = owner;
    }

    /**
     * Turns on direct dispatch first, so each queued event is sent through fire() in queue order,
     * then the queue is emptied.
     */
    public final void flush() {
        this.flushed = true;
        for (T event : this.queued) {
            fire(event);
        }
        this.queued.d();
    }

    // Until flush() has been called, events are queued instead of dispatched.
    public void fire(T event) {
        // The source is set even when the event is only queued.
        event.source = this.owner;
        if (this.flushed) {
            for (int i = 0; i < this.listeners.b; i++) {
                EventListener<T> listener = this.listeners.a(i);
                listener.onEvent(event);
            }
            return;
        }
        this.queued.a(event);
    }

    public final void addListener(EventListener<T> listener) {
        this.listeners.c(listener, true);
        this.listeners.a(listener);
    }
}
