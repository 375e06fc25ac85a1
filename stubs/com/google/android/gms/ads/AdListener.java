// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener (cannot be had here):
// only the members this project calls.
package com.google.android.gms.ads;

/**
 * Receives an ad's lifecycle callbacks; every hook does nothing, so subclasses override only the ones they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
