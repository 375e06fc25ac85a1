package com.renmenex.util.events;

/**
 * Bus that returns each event to its pool once it has been dispatched.
 */
public final class PooledEventBus<T extends PooledEvent> extends EventBus<T> {
    public PooledEventBus(Object owner) {
        super(owner);
    }

    // Once dispatched, the event goes back to its pool.
    @Override
    public final void fire(T event) {
        // Listeners must not keep the event after onEvent, because it is freed right afterwards.
        super.fire(event);
        // Queued events are freed later, when flush() dispatches them through this method.
        if (this.flushed) {
            event.pool.free(event);
        }
    }
}
