/*
 * Marker extending EventData that adds no methods; AdsEvent implements it.
 */
package com.renmenex.util.events;

public interface TrackedEventData extends EventData {
}
