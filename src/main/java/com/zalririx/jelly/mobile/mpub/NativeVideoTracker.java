package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import java.util.Map;

/**
 * The NativeVideoTracker interface provides access to video tracking functionality for a {@link MediaPlayer}.
 */
public interface NativeVideoTracker {

    /**
     * Starts the video tracking session.
     *
     * @param adIds ad ids
     * @param player A type that extends {@link MediaPlayer}
     * @param trackingView View object inside which the player will be displayed.
     * @return whether tracking was started.
     */
    boolean trackVideoAd(Map<String, String> adIds, MediaPlayer player, View trackingView);

    /**
     * @param volume Changes the volume of the video mid-stream
     */
    void setPlayerVolume(Double volume);

    /**
     * Dispatches an ad event for the currently tracked video.
     * @param adEvent event that happened in the ad
     */
    void dispatchEvent(MoatAdEvent adEvent);

    /**
     * Ends the current video tracking session.
     */
    void stopTracking();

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
