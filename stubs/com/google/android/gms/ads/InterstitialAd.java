// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd (cannot be had here):
// only the members this project calls. There is no network, so a load fails with no fill and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Full screen ad.
 */
public final class InterstitialAd {

    // The SDK's error code for a request that got no ad
    static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    /**
     * The context is ignored, and loadAd takes no AdRequest as the SDK's does.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Answers on the main thread, as the SDK does
    public void loadAd() {
        failLoad(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    // Shows only a loaded ad, and none ever loads
    public void show() {
    }

    static void failLoad(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
