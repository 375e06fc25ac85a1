package com.renmenex.util.events;

import com.badlogic.gdx.utils.t;
import com.badlogic.gdx.utils.w;

public abstract class PooledEvent extends BaseEvent implements t.a {
    t pool;

    // Takes an instance from the shared pool of the class and remembers that pool so the event can be freed later.
    public static <T extends PooledEvent> T obtain(Class<T> eventClass) {
        // eventClass must match the pooled type, because the cast is unchecked.
        t eventPool = w.b(eventClass);
        PooledEvent event = (PooledEvent) eventPool.d();
        event.pool = eventPool;
        return (T) event;
    }
}
