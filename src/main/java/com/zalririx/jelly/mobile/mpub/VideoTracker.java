/*
 * Turns polled player state into ad playback events. startTracking schedules a checker on the
 * handler that calls reportProgress every 200 ms. reportProgress reads position, duration, play
 * state and volume through the subclass's abstract getters and picks start, resume, pause,
 * quartile or volume-change events through a small state machine. handleEvent fills in or repairs
 * the playhead of incoming events and turns a completion into a stop when the completion threshold
 * is not confirmed. stopTracking sends a completion event.
 */
package com.zalririx.jelly.mobile.mpub;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

abstract class VideoTracker<PlayerOrIMAAd> extends AdTracker<PlayerOrIMAAd> {

    protected enum PlaybackState {
        UNINITIALIZED,
        PAUSED,
        PLAYING,
        STOPPED,
        COMPLETED
    }

    /**
     * Integer.MIN_VALUE marks a position or duration not yet seen, and NaN does the same for
     * volume.
     */
    private int maxPosition = Integer.MIN_VALUE;
    int initialDuration = Integer.MIN_VALUE;

    private int lastPosition = Integer.MIN_VALUE;
    private double lastVolume = Double.NaN;

    /**
     * Counts consecutive exceptions in reportProgress and is reset after each successful full
     * poll.
     */
    private int failCount = 0;
    private PlaybackState state = PlaybackState.UNINITIALIZED;

    VideoTracker(String adId) {
        super(adId);
    }

    /**
     * The checker reposts itself every 200 ms while the player reference is alive, tracking is
     * unfinished and reportProgress returns true. Any other outcome, including an exception, ends
     * tracking and stops the loop.
     */
    private void scheduleCheck() {
        final Runnable checker = new Runnable() {
            @Override
            public void run() {
                try {
                    if (playerRef.get() != null && !isFinished()) {
                        if (reportProgress()) {
                            handler.postDelayed(this, 200L);
                        } else {
                            endTracking();
                        }
                    } else {
                        endTracking();
                    }
                } catch (Exception e) {
                    endTracking();
                    TrackingException.logException(e);
                }
            }
        };

        handler.postDelayed(checker, 200L);
    }

    @Override protected JSONObject handleEvent(MoatAdEvent event) {
        Integer position;
        // When the event has no playhead, the position is read from the player, falling back to
        // the last polled value if the getter throws.
        if (!(event.playhead.equals(MoatAdEvent.PLAYHEAD_UNAVAILABLE))) {
            position = event.playhead;
        } else {
            try {
                position = getPosition();
            } catch(Exception e) {
                position = lastPosition;
            }
            event.playhead = position;
        }

        // A negative playhead, or a 0 on completion after playback had advanced, is replaced by
        // the last polled position. For example, a player that resets to 0 at completion after
        // polling at 14000 reports completion at 14000.
        if (event.playhead < 0 || (event.playhead == 0 && event.eventType == MoatAdEventType.AD_EVT_COMPLETE && lastPosition > 0)) {
            position = lastPosition;
            event.playhead = lastPosition;
        }

        // Completion counts only if both the position and the initial duration are known and
        // hasReachedCompletion accepts them. Otherwise the event is rewritten as a stop.
        if (event.eventType == MoatAdEventType.AD_EVT_COMPLETE) {
            // Check if we have crossed the completion threshold only if all the information
            // is available
            if ((position != Integer.MIN_VALUE && initialDuration != Integer.MIN_VALUE &&
                    hasReachedCompletion(position, initialDuration))) {
                state = PlaybackState.COMPLETED;
            } else {
                state = PlaybackState.STOPPED;
                event.eventType = MoatAdEventType.AD_EVT_STOPPED;
            }
        }

        return super.handleEvent(event);
    }

    @Override public boolean startTracking(Map<String, String> parameters, PlayerOrIMAAd player, View adView) {
        try {
            scheduleCheck();
        } catch (Exception e) {
            TrackingException.logException(e);
        }
        return super.startTracking(parameters, player, adView);
    }

    protected abstract Integer getPosition();
    protected abstract boolean isPlaying();
    protected abstract Integer getDuration();

    /**
     * Returns whether polling should continue. It is false once the player is gone, tracking has
     * finished, or the position turns negative after a valid one. Exceptions return true for the
     * first five in a row and false on the sixth.
     */
    boolean reportProgress() {
        if (this.playerRef.get() == null || isFinished()) {
            return false;
        }

        try {
            final int position = getPosition();

            // A negative position after a valid one ends tracking.
            if ((lastPosition >= 0) && (position < 0)) {
                return false;
            }

            lastPosition = position;

            // A zero position counts as success without touching state or volume, and without
            // resetting failCount.
            if (position == 0) {
                return true;
            }

            final int duration = getDuration();
            final boolean isPlaying = this.isPlaying();
            final double fourth = (duration / 4.0D);
            final double rawVolume = VolumeUtil.getVolume();

            MoatAdEventType eventType = null;
            // First check if the max play head record must be updated
            if (position > maxPosition) {
                maxPosition = position;
            }

            boolean canFireEvent = false;

            // Pick up the initial duration here. Saving this for later use.
            if (initialDuration == Integer.MIN_VALUE) {
                initialDuration = duration;
            }

            if (isPlaying) {

                if (state == PlaybackState.UNINITIALIZED) {
                    canFireEvent = true;
                    eventType = MoatAdEventType.AD_EVT_START;
                    state = PlaybackState.PLAYING;
                } else if (state == PlaybackState.PAUSED) {
                    canFireEvent = true;
                    eventType = MoatAdEventType.AD_EVT_PLAYING;
                    state = PlaybackState.PLAYING;
                } else {
                    // With duration 20000, fourth is 5000, so position 12000 gives floor(2.4) - 1
                    // = 1, which is progressEvents[1]. Positions below 5000 give -1 and 20000 or
                    // more give 3, and both are skipped. firedEvents lets each quartile fire once.
                    int idx = (int) Math.floor((position / fourth)) - 1;

                    if (idx >= 0 && idx < 3) {
                        eventType = progressEvents[idx];

                        if (!firedEvents.containsKey(eventType)) {
                            firedEvents.put(eventType, 1);
                            canFireEvent = true;
                        }
                    }
                }
            } else {
                // Pause fires only on the transition, so repeated not-playing polls send nothing.
                if (state != PlaybackState.PAUSED) {
                    canFireEvent = true;
                    eventType = MoatAdEventType.AD_EVT_PAUSED;
                    state = PlaybackState.PAUSED;
                }
            }

            // A volume change is reported only when no other event fires this poll and the volume
            // moved more than 0.05 since the last poll. The first poll only records the volume.
            if (!canFireEvent && !Double.isNaN(lastVolume) && Math.abs(lastVolume - rawVolume) > 0.05) {
                eventType = MoatAdEventType.AD_EVT_VOLUME_CHANGE;
                canFireEvent = true;
            }

            if (canFireEvent) {
                dispatchEvent(new MoatAdEvent(eventType, position, rawVolume));
            }

            lastVolume = rawVolume;

            failCount = 0;
        } catch (Exception e) {
            return (failCount++ < 5);
        }

        return true;
    }


    /**
     * Ending tracking here only dispatches a completion event, and any error is logged rather than
     * thrown.
     */
    @Override public void stopTracking() {
        try {
              dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_COMPLETE));
        } catch (Exception e) {
            TrackingException.logException(e);
        }
    }

}
