/*
 * Timer task scheduled by InterstitialAdCallback.onLoaded that asks the provider to show the
 * loaded ad, wrapping itself in a ShowAdCallback so show results reach the original request.
 */
package com.renmenex.popper.events2;

import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.services.Ads;

final class ShowAdTask extends Timer.Task {
    final InterstitialAdCallback callback;

    ShowAdTask(InterstitialAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Ads.getProvider().showAds(new ShowAdCallback(this), GameConfig.adIds);
    }
}
