/*
 * Counted event whose value is EXIT_GAME; it carries only the inherited count.
 */
package com.renmenex.util.events;

public class ExitGameEvent extends CountedEvent {
    @Override
    public final Object getValue() {
        return GameEventType.EXIT_GAME;
    }
}
