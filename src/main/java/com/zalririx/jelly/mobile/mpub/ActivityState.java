/*
 * Tracks which activity is in the foreground by registering one lifecycle listener on the
 * application passed to initialize. Started and resumed activities become the current one, held
 * only through a weak reference. Paused, stopped or destroyed activities clear it only while they
 * are still the current one. Every callback catches any exception and passes it to
 * TrackingException, so none reaches the platform. A resume also calls resume on the object
 * Moat.getMode returns.
 */
package com.zalririx.jelly.mobile.mpub;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

class ActivityState {
    private static boolean initialized = false;
    private static Application application;
    /**
     * Null before the first start or resume, and holding null after the current activity pauses,
     * stops or is destroyed, so readers must check both.
     */
    static WeakReference<Activity> currentActivity;

    static Application getApplication() {
        return application;
    }

    /**
     * Each call replaces the stored application, but only the first call registers the listener,
     * so a later call with a different application leaves the listener on the first one.
     */
    static void initialize(Application application) {
        ActivityState.application = application;

        // lifecycle callbacks are registered only once
        if (!initialized) {
            initialized = true;
            ActivityState.application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        }
    }

    private static boolean isCurrentActivity(Activity activity) {
        // Compares by identity, so an activity that is no longer current, such as an older one
        // stopping after a newer one started, leaves the reference untouched.
        return currentActivity != null && currentActivity.get() == activity;
    }

    private static class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        ActivityLifecycleListener() {}

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                currentActivity = new WeakReference<>(activity);

                Moat.getMode().resume();
                Logger.printLog(Log.DEBUG, "MoatActivityState", this, "Activity resumed: " + activity.getClass() + "@" + activity.hashCode());
            } catch (Exception e) {
                TrackingException.logException(e);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                if (isCurrentActivity(activity)) {
                    currentActivity = new WeakReference<>(null);
                }

                Logger.printLog(Log.DEBUG, "MoatActivityState", this, "Activity paused: " + activity.getClass() + "@" + activity.hashCode());
            } catch (Exception e) {
                TrackingException.logException(e);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                if (isCurrentActivity(activity)) {
                    currentActivity = new WeakReference<>(null);
                }

                Logger.printLog(Log.DEBUG, "MoatActivityState", this, "Activity stopped: " + activity.getClass() + "@" + activity.hashCode());
            } catch (Exception e) {
                TrackingException.logException(e);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                // Start also sets the current activity, so an activity is current before its
                // resume arrives; the resume then sets it again and notifies the mode.
                currentActivity = new WeakReference<>(activity);

                Logger.printLog(Log.DEBUG, "MoatActivityState", this, "Activity started: " + activity.getClass() + "@" + activity.hashCode());
            } catch (Exception e) {
                TrackingException.logException(e);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                Logger.printLog(Log.DEBUG, "MoatActivityState", this, "Activity destroyed: " + activity.getClass() + "@" + activity.hashCode());
                if (isCurrentActivity(activity)) {
                    currentActivity = new WeakReference<>(null);
                }
            } catch (Exception e) {
                TrackingException.logException(e);
            }
        }
    }
}
