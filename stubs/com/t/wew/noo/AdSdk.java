// Stand-in for the third-party ad SDK class com.t.wew.noo.AdSdk (cannot be had here): only the members this project
// calls. No ad network is reachable here, so there is never an ad to show.
package com.t.wew.noo;

import android.content.Context;

/**
 * Entry point of the ad SDK.
 */
public final class AdSdk {

    private static AdSdk instance;

    public static AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    // the replay button was clicked: no ad is loaded, so nothing follows
    public void onRestartClick(Context context) {
    }

    // no ad is loaded, so nothing is shown
    public void showAd(Context context) {
    }
}
