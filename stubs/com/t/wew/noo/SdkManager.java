// Stand-in for the third-party ad SDK class com.t.wew.noo.SdkManager (cannot be had here): only the members this
// project calls. No ad network is reachable here, so a level win triggers no ad.
package com.t.wew.noo;

import android.content.Context;

/**
 * Game event hooks of the ad SDK.
 */
public final class SdkManager {

    private static SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    // a level was won: no ad is loaded, so nothing follows
    public void onLevelWin(Context context) {
    }
}
