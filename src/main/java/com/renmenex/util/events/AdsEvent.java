package com.renmenex.util.events;

/**
 * Ad event that reports its type as its value; adsType and description are reset to empty strings.
 */
public abstract class AdsEvent extends CountedEvent implements TrackedEventData {
    public String description;
    public String adsType;

    public abstract AdsEventType getType();

    @Override
    public Object getValue() {
        return getType();
    }

    @Override
    public final void reset() {
        super.reset();
        this.description = "";
        this.adsType = "";
    }
}
