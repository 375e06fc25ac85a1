package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;

/**
 * The WebAdTracker interface provides access to web ad tracking functionality.
 */
public interface WebAdTracker {

    /**
     * Starts the web ad tracking session.
     */
    void startTracking();

    /**
     * Ends the web ad tracking session.
     */
    void stopTracking();

    /**
     * Kept only for compatibility. Deprecated callers may still supply the activity here.
     */
    @Deprecated
    void setActivity(Activity activity);
}
