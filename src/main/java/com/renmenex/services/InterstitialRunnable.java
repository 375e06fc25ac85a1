/*
 * Runs on the UI thread and walks the matched names in order. The first provider whose
 * supportsInterstitial is true is reported through onLoaded and then asked to show its
 * interstitial with the same callback. If none supports it, onShowing("ALL") is sent.
 */
package com.renmenex.services;

import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.services.Ads;

final class InterstitialRunnable implements Runnable {

    final AdsManager manager;
    final Array names;
    final Ads.AdsCallback callback;

    InterstitialRunnable(AdsManager manager,Array names, Ads.AdsCallback callback) {
        this.manager = manager;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public final void run() {

        for (String providerName : (Iterable<String>) this.names) {
            if (this.manager.providersByName.get(providerName).supportsInterstitial()) {
                com.badlogic.gdx.Gdx.app.debug("com.pinka.services.AndroidAdsServiceImpl", "Showing Interstitial: " + providerName );

                // onLoaded runs before showInterstitial, so the callback learns the provider name
                // before any show events, and return means later providers are never tried.
                this.callback.onLoaded(providerName);
                this.manager.providersByName.get(providerName).showInterstitial(this.callback);

                return;
            }
        }

        com.badlogic.gdx.Gdx.app.debug("com.pinka.services.AndroidAdsServiceImpl", "Failed Showing Interstitial");
        this.callback.onShowing("ALL");
    }
}
