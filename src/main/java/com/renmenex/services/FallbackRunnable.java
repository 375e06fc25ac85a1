package com.renmenex.services;

import com.badlogic.gdx.utils.a_2;
import com.renmenex.popper.services.Ads;

final class FallbackRunnable implements Runnable {

    final AdsManager manager;
    final a_2 names;
    final Ads.AdsCallback callback;

    FallbackRunnable(AdsManager man,a_2 names, Ads.AdsCallback callback) {
        this.manager = man;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public final void run() {

        for (String providerName : (Iterable<String>) this.names) {
            if (this.manager.providersByName.get(providerName).supportsInterstitial()) {
                this.callback.onLoaded(providerName);
                return;
            }
        }

        this.callback.onShowing("ALL");
    }


}
