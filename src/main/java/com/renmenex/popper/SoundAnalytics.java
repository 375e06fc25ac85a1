/*
 * Reports the current sound setting to the analytics tracker as a user property, sent as the
 * string true or false.
 */
package com.renmenex.popper;

import com.renmenex.popper.services.Analytics;

public final class SoundAnalytics {

    public static String eventPrefix = "new_";

    public static void sendSoundProperty() {
        Analytics.getTracker().setUserProperty(Analytics.UserProperty.SOUND_PREFERENCE, String.valueOf(GamePrefs.isSoundEnabled()));
    }
}
