/*
 * Ad event for an ad still processing; getType and getValue both return PROCESSING.
 */
package com.renmenex.util.events;

public class ProcessingAdEvent extends AdsEvent {
    @Override
    public final AdsEventType getType() {
        return AdsEventType.PROCESSING;
    }

    @Override
    public final Object getValue() {
        return AdsEventType.PROCESSING;
    }
}
