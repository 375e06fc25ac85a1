/*
 * Moves event reporting RESTART; its count is the inherited level field.
 */
package com.renmenex.util.events;

public class RestartEvent extends MovesEvent {
    @Override
    public final Object getValue() {
        return GameEventType.RESTART;
    }
}
