package com.zalririx.jelly.mobile.mpub;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the ad trackers: holds the tracked player weakly, turns each event into a JSON record
 * and ends tracking on a complete or stopped event.
 */
abstract class AdTracker<PlayerOrIMAAd> {

    final String adId;
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The quartile events in playback order, indexed by the quarter the playhead has passed.
     */
    final MoatAdEventType[] progressEvents = {
            MoatAdEventType.AD_EVT_FIRST_QUARTILE,
            MoatAdEventType.AD_EVT_MID_POINT,
            MoatAdEventType.AD_EVT_THIRD_QUARTILE
    };
    final Map<MoatAdEventType, Integer> firedEvents = new HashMap<>();

    /**
     * Held weakly so the player can be garbage-collected; get() may return null at any time.
     */
    WeakReference<PlayerOrIMAAd> playerRef = new WeakReference<>(null);
    private Map<String, String> parameters = new HashMap<>();
    private boolean finished = false;

    AdTracker(String adId) {
        this.adId = adId;
    }

    /**
     * Always reports success. adView is not kept.
     */
    public boolean startTracking(Map<String, String> parameters, PlayerOrIMAAd player, View adView) {
        // Keeps the given map itself, not a copy.
        this.parameters = parameters;
        this.playerRef = new WeakReference<>(player);
        Logger.printLog(Log.DEBUG, "AdTracker", this, "Started tracking " + adId);
        return true;
    }

    public void stopTracking() {
        endTracking();
    }

    boolean isFinished() {
        return finished;
    }

    void endTracking() {
        // Once set, finished stays true; startTracking does not clear it.
        finished = true;
        Logger.printLog(Log.DEBUG, "AdTracker", this, "Ended tracking " + adId);
    }

    /**
     * Completion is reached once the playhead is within the last 5% of the duration.
     */
    boolean hasReachedCompletion(int position, int duration) {
        // Compared as a double. Duration 1000 completes at position 950, and duration 0 completes
        // at any position from 0 up.
        return position >= duration * 0.95;
    }

    protected JSONObject handleEvent(MoatAdEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("adId", adId);
            json.put("ids", new JSONObject(parameters));
            json.put("type", event.eventType.name());
            json.put("playhead", event.playhead);
            // JSON has no NaN, so an unknown volume is left out
            if (!event.adVolume.isNaN()) {
                json.put("volume", event.adVolume);
            }
        } catch (JSONException e) {
            // On a JSON error, the fields put before the failure are still returned.
            TrackingException.logException(e);
        }
        return json;
    }

    public void dispatchEvent(MoatAdEvent event) {
        JSONObject json = handleEvent(event);
        Logger.printLog(Log.DEBUG, "AdTracker", this, "Event: " + json);

        // Tracking ends after the event is logged, so the complete or stopped event itself is
        // still recorded.
        if (event.eventType == MoatAdEventType.AD_EVT_COMPLETE || event.eventType == MoatAdEventType.AD_EVT_STOPPED) {
            endTracking();
        }
    }
}
