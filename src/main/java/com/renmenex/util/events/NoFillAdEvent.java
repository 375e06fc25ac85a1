/*
 * Ad event signalling no fill; getType and getValue both return NO_FILL.
 */
package com.renmenex.util.events;

public class NoFillAdEvent extends AdsEvent {
    @Override
    public final AdsEventType getType() {
        return AdsEventType.NO_FILL;
    }

    @Override
    public final Object getValue() {
        return AdsEventType.NO_FILL;
    }
}
