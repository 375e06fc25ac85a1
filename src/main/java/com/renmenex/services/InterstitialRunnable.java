package com.renmenex.services;

import com.badlogic.gdx.utils.a_2;
import com.renmenex.popper.services.Ads;

final class InterstitialRunnable implements Runnable {

    final AdsManager manager;
    final a_2 names;
    final Ads.AdsCallback callback;

    InterstitialRunnable(AdsManager man,a_2 names, Ads.AdsCallback callback) {
        this.manager = man;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public final void run() {

        for (String providerName : (Iterable<String>) this.names) {
            if (this.manager.providersByName.get(providerName).supportsInterstitial()) {
                com.badlogic.gdx.f.a.c("com.pinka.services.AndroidAdsServiceImpl", "Showing Interstitial: " + providerName );

                this.callback.onLoaded(providerName);
                this.manager.providersByName.get(providerName).showInterstitial(this.callback);

                return;
            }
        }

        com.badlogic.gdx.f.a.c("com.pinka.services.AndroidAdsServiceImpl", "Failed Showing Interstitial");
        this.callback.onShowing("ALL");
    }
}
