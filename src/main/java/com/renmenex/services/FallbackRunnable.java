/*
 * On the UI thread, reports through onLoaded the first listed provider whose supportsInterstitial
 * is true, without showing anything; if none qualifies, reports onShowing("ALL").
 */
package com.renmenex.services;

import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.services.Ads;

final class FallbackRunnable implements Runnable {

    final AdsManager manager;
    final Array names;
    final Ads.AdsCallback callback;

    FallbackRunnable(AdsManager manager,Array names, Ads.AdsCallback callback) {
        this.manager = manager;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // Each name came from providersByType, and every provider there was also put in
        // providersByName, so the lookup finds an entry.
        for (String providerName : (Iterable<String>) this.names) {
            if (this.manager.providersByName.get(providerName).supportsInterstitial()) {
                this.callback.onLoaded(providerName);
                return;
            }
        }

        this.callback.onShowing("ALL");
    }


}
