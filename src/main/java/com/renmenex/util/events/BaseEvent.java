/*
 * Root event type; EventBus.fire sets source to the bus owner.
 */
package com.renmenex.util.events;

public abstract class BaseEvent {
    public Object source;

    public abstract Object getValue();
}
