// Stand-in for the third-party native-ad loader com.renmenex.bubble.pop.UndoAdManager (cannot be had here): only the
// members this project calls. No ad network is reachable here, so no undo ad is ever loaded.
package com.renmenex.bubble.pop;

import android.app.Activity;

/**
 * Loads the native ad shown on undo.
 */
public final class UndoAdManager {

    // without network there is no ad to load
    public static void loadFbNativeUndoAd(Activity activity) {
    }
}
