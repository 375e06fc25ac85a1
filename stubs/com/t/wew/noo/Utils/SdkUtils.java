// Stand-in for the third-party ad SDK class com.t.wew.noo.Utils.SdkUtils (cannot be had here): only the members this
// project calls. No reporting server is reachable here: reports go nowhere, logged values go to the android log.
package com.t.wew.noo.Utils;

import android.content.Context;
import android.util.Log;

/**
 * Reporting helpers of the ad SDK.
 */
public final class SdkUtils {

    // a level win report: there is no server to send it to
    public static void reportWin(Context context) {
    }

    public static void logValue(String key, Object value) {
        Log.d("SdkUtils", key + value);
    }
}
