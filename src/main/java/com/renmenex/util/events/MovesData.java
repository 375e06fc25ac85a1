/*
 * Marker extending EventData that adds no methods of its own.
 */
package com.renmenex.util.events;

public interface MovesData extends EventData {
}
