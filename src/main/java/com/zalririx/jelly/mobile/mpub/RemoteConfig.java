/*
 * Parses a JSON config string into an enabled flag, two variant flags and a polling interval, all
 * fixed at construction. Key "sa" selects the mode: "on" or either of two fixed strings enables
 * it, unless isOsBlocked vetoes it. Key "in" overrides the interval only within 100..1000 ms. Any
 * exception resets every field to its default: disabled, with a 200 ms interval.
 */
package com.zalririx.jelly.mobile.mpub;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoteConfig {

    private boolean enabled = false;
    private boolean isVariantOne = false;
    private boolean isVariantTwo = false;
    private int intervalMs = 200;

    public RemoteConfig(String str) {
        parseConfig(str);
    }

    private void parseConfig(String config) {
        // A null string keeps the defaults: disabled and 200 ms.
        if (config == null) {
            return;
        }

        try {
            JSONObject configObject = new JSONObject(config);
            // getString throws when "sa" is missing, so the catch below leaves everything off.
            String shaOne = configObject.getString("sa");
            boolean variantOne =
                    shaOne.equals("4981cd50c959e33b894dd4ade34d0115f830973f");
            boolean variantTwo =
                    shaOne.equals("8f1d08a2d6496191a5ebae8f0590f513e2619489");
            boolean enabled = shaOne.equals("on") || variantOne || variantTwo;

            // Tracking is enabled only when isOsBlocked returns false.
            if (enabled && !isOsBlocked(configObject)) {
                this.enabled = true;
                this.isVariantOne = variantOne;
                this.isVariantTwo = variantTwo;

                // Variant two implies variant one, so isVariantOne is true whenever isVariantTwo
                // is.
                if (this.isVariantTwo) {
                    this.isVariantOne = true;
                }
            }

            // A non-integer "in" throws, and the catch then also discards the flags already set
            // above.
            if (configObject.has("in")) {
                int intervalMs = configObject.getInt("in");

                // An out-of-range value such as 50 or 1500 is ignored and the 200 ms default
                // stays.
                if (intervalMs >= 100 && intervalMs <= 1000) {
                    this.intervalMs = intervalMs;
                }
            }
        } catch (Exception e) {
            this.enabled = false;
            this.isVariantOne = false;
            this.isVariantTwo = false;
            this.intervalMs = 200;
        }
    }

    private boolean isOsBlocked(JSONObject configObject) {
        // Starts as blocked. Devices below Jelly Bean always stay blocked. Newer ones are blocked
        // only when the "ob" array lists their exact SDK level, and a malformed array also counts
        // as blocked.
        boolean osBlocked = true;

        try {
            if (Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
                osBlocked = false;

                if (configObject.has("ob")) {
                    JSONArray osBlacklist = configObject.getJSONArray("ob");
                    int count = osBlacklist.length();

                    for (int i = 0; i < count; i++) {
                        int os = osBlacklist.getInt(i);
                        if (os == android.os.Build.VERSION.SDK_INT) {
                            osBlocked = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            osBlocked = true;
        }

        return osBlocked;
    }

    boolean isEnabled() {
        return enabled;
    }

    boolean isVariantOne() {
        return isVariantOne;
    }

    boolean isVariantTwo() {
        return isVariantTwo;
    }

    int getIntervalMs() {
        return intervalMs;
    }

    Moat.Mode getMode() {
        return (isEnabled() ? Moat.Mode.ON : Moat.Mode.OFF);
    }
}
