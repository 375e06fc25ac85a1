/*
 * Callback that EventBus invokes for each dispatched event, in registration order.
 */
package com.renmenex.util.events;

public interface EventListener<T> {
    void onEvent(T event);
}
