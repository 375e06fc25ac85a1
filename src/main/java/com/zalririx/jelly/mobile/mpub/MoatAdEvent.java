package com.zalririx.jelly.mobile.mpub;

/**
 * One event of a tracked video ad: its type, the playhead in milliseconds and the volume.
 */
public class MoatAdEvent {

    /**
     * Playhead of an event that did not say where the player was; the tracker asks the player.
     */
    public static final Integer PLAYHEAD_UNAVAILABLE = Integer.MIN_VALUE;
    /**
     * NaN marks an unknown volume, and handleEvent leaves it out of the JSON.
     */
    public static final Double VOLUME_UNAVAILABLE = Double.NaN;

    public MoatAdEventType eventType;
    /**
     * Boxed, so it may be null. Compare it with the sentinels using equals, since == on Integer
     * compares references.
     */
    public Integer playhead;
    public Double adVolume;

    public MoatAdEvent(MoatAdEventType eventType) {
        this(eventType, PLAYHEAD_UNAVAILABLE, VOLUME_UNAVAILABLE);
    }

    public MoatAdEvent(MoatAdEventType eventType, Integer playhead, Double adVolume) {
        this.eventType = eventType;
        this.playhead = playhead;
        this.adVolume = adVolume;
    }
}
