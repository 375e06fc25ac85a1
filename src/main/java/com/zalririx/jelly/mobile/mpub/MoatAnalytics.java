package com.zalririx.jelly.mobile.mpub;

import android.app.Application;

/**
 * This is the base class for initializing the Moat SDK. It is primed with one of the {@link #start} functions.
 */
public abstract class MoatAnalytics {

    private static MoatAnalytics instance = null;

    /**
     * Returns the MoatAnalytics singleton. If something goes wrong, this method will log the failure then return an
     * instance that no-ops.
     */
    public static synchronized MoatAnalytics getInstance() {
        // Creation and the fallback both run under the class lock, so at most one instance is ever
        // stored. After a failure, the no-op instance is kept for good and construction is not
        // retried.
        if (instance == null) {
            try {
                // only allow one MoatAnalytics instance to be constructed
                instance = new MoatAnalyticsImpl();
            } catch (Exception e) {
                TrackingException.logException(e);
                instance = new NoOpHolder.NoOpMoatAnalytics();
            }
        }

        return instance;
    }

    /**
     * Prepares native display tracking.
     * @param adIds ad ids of the ad units
     */
    public abstract void prepareNativeDisplayTracking(String adIds);

    /**
     * Initializes the Moat SDK.
     * @param application application that owns this application context
     * @see NativeDisplayTracker
     * @see NativeVideoTracker
     */
    public abstract void start(Application application);

    /**
     * Initializes the Moat SDK with custom options.
     * @param app application that owns this application context
     * @param moatOptions custom options for the Moat SDK
     *
     * @see NativeDisplayTracker
     * @see NativeVideoTracker
     */
    public abstract void start(MoatOptions moatOptions, Application app);
}
