/*
 * Ad event for a failed ad; getType and getValue both return FAILED.
 */
package com.renmenex.util.events;

public class FailedAdEvent extends AdsEvent {
    @Override
    public final AdsEventType getType() {
        return AdsEventType.FAILED;
    }

    @Override
    public final Object getValue() {
        return AdsEventType.FAILED;
    }
}
