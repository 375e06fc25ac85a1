/*
 * Wraps the libGDX preferences store in static accessors that open it on first use. When a key is
 * unset, sound defaults to on and the never-rate flag to off.
 */
package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renmenex.popper.services.DeviceInfo;

public final class GamePrefs {
    private static Preferences prefs;

    public static Preferences getPrefs() {
        if (prefs == null) {
            // the preferences store is named after the app id
            prefs = Gdx.app.getPreferences(DeviceInfo.getCurrentAppId());
        }
        return prefs;
    }

    public static void setSoundEnabled(Boolean enabled) {
        // Passing a null Boolean throws a NullPointerException when it is unboxed here.
        getPrefs().putBoolean("SOUND", enabled);
        // Changes are flushed at once, since libGDX preferences keep writes in memory until flush.
        flushPrefs();
    }

    public static void flushPrefs() {
        getPrefs().flush();
    }

    public static boolean isSoundEnabled() {
        return getPrefs().getBoolean("SOUND", true);
    }

    public static boolean isNeverRateRequest() {
        return getPrefs().getBoolean("NEVER_RATE_REQUEST", false);
    }
}
