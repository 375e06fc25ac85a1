/*
 * UI-thread task that onDismissed posts to request the next interstitial once one closes.
 */
package com.renmenex.services.admob;

final class DismissAdTask implements Runnable {
    final AdMobProvider provider;

    DismissAdTask(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Loads the next interstitial
        this.provider.interstitial.loadAd();
    }
}
