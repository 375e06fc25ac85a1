/*
 * Ad event for a skipped ad; getType and getValue both return SKIPPED.
 */
package com.renmenex.util.events;

public class SkippedAdEvent extends AdsEvent {
    @Override
    public final AdsEventType getType() {
        return AdsEventType.SKIPPED;
    }

    @Override
    public final Object getValue() {
        return AdsEventType.SKIPPED;
    }
}
