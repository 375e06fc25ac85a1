package com.renmenex.util.events;

/**
 * Ad event that reports its type as its value; name and description are reset to empty strings.
 */
public abstract class AdsEvent extends CountedEvent implements TrackedEventData {
    public String description;
    public String name;

    public abstract AdsEventType getType();

    @Override
    public Object getValue() {
        return getType();
    }

    @Override
    public final void a() {
        super.a();
        this.description = "";
        this.name = "";
    }
}
