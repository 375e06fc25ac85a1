package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;

/**
 * The NativeDisplayTracker interface provides access to display tracking functionality.
 */
public interface NativeDisplayTracker {

    /**
     * Begins a NativeDisplayTracker session.
     */
    void startTracking();

    /**
     * Ends a NativeDisplayTracker session.
     */
    void stopTracking();

    /**
     * Kept only for compatibility. Deprecated callers may still supply the activity here.
     */
    @Deprecated
    void setActivity(Activity activity);
}
