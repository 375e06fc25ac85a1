/*
 * UI-thread task that requests a fresh banner and a fresh interstitial for the provider.
 */
package com.renmenex.services.admob;

final class LoadAdTask implements Runnable {
    final AdMobProvider provider;

    LoadAdTask(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        this.provider.adView.loadAd();
        this.provider.interstitial.loadAd();
    }
}
