// Stand-in for the third-party native-ad loader com.renmenex.bubble.pop.LevelAdManager (cannot be had here): only the
// members this project calls. No ad network is reachable here, so no levels ad is ever loaded.
package com.renmenex.bubble.pop;

import android.app.Activity;

/**
 * Loads the native ad shown between levels.
 */
public final class LevelAdManager {

    // without network there is no ad to load
    public static void loadFbNativeLevelsAd(Activity activity) {
    }
}
