/*
 * Pooled event holding a count, which reset zeroes; subclasses call super.reset().
 */
package com.renmenex.util.events;

public abstract class CountedEvent extends PooledEvent implements EventData {
    public int count;

    @Override
    public void reset() {
        this.count = 0;
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
