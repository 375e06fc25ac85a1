/*
 * Kinds of ad event, each returned by one AdsEvent subclass.
 */
package com.renmenex.util.events;

public enum AdsEventType {
    PROCESSING,
    SHOWED,
    FAILED,
    SKIPPED,
    NO_FILL
}
