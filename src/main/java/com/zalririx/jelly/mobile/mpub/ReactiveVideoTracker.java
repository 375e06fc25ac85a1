package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * The ReactiveVideoTracker interface provides access to video tracking functionality without a media player.
 */
public interface ReactiveVideoTracker {

    /**
     * Starts the video tracking session.
     *
     * @param adIds ad ids
     * @param duration the duration of the video to be tracked
     * @param trackingView view object inside which the player will be displayed.
     * @return whether tracking was started.
     */
    boolean trackVideoAd(Map<String, String> adIds, Integer duration, View trackingView);

    /**
     * Changes the volume of the video mid-stream
     *
     * @param volume Changes the volume of the video mid-stream
     */
    void setPlayerVolume(Double volume);

    /**
     * Ends the current video tracking session.
     */
    void stopTracking();

    /**
     * Dispatches an ad event for the currently tracked video.
     * @param adEvent event that happened in the ad
     */
    void dispatchEvent(MoatAdEvent adEvent);

    /**
     * Changes the current view being tracked with the video
     * @param v the new view
     */
    void changeTargetView(View v);

    /**
     * Kept for compatibility. Deprecated callers may pass the hosting activity here.
     */
    @Deprecated
    void setActivity(Activity activity);
}
