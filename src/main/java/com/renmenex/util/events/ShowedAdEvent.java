/*
 * Ad event for a shown ad; getType and getValue both return SHOWED.
 */
package com.renmenex.util.events;

public class ShowedAdEvent extends AdsEvent {
    @Override
    public final AdsEventType getType() {
        return AdsEventType.SHOWED;
    }

    @Override
    public final Object getValue() {
        return AdsEventType.SHOWED;
    }
}
