/*
 * Read side of an event: a count and a value identifying its kind.
 */
package com.renmenex.util.events;

public interface EventData {
    int getCount();

    Object getValue();
}
