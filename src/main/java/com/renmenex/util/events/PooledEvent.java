package com.renmenex.util.events;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public abstract class PooledEvent extends BaseEvent implements Pool.Poolable {
    Pool pool;

    // Takes an instance from the shared pool of the class and remembers that pool so the event can be freed later.
    public static <T extends PooledEvent> T obtain(Class<T> eventClass) {
        // eventClass must match the pooled type, because the cast is unchecked.
        Pool eventPool = Pools.get(eventClass);
        PooledEvent event = (PooledEvent) eventPool.obtain();
        event.pool = eventPool;
        return (T) event;
    }
}
