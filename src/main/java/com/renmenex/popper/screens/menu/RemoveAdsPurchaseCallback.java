/*
 * Applies the free-ads purchase result. On success, or on an Android failure with code 7, it
 * stores the free-ads flag, flushes preferences, stops ads and removes the remove-ads button from
 * the map.
 */
package com.renmenex.popper.screens.menu;

import com.badlogic.gdx.Application;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.PurchaseService;

final class RemoveAdsPurchaseCallback implements PurchaseService.PurchaseCallback {
    final RemoveAdsListener listener;

    RemoveAdsPurchaseCallback(final RemoveAdsListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        GamePrefs.getPrefs().putBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, true);
        // Flushing persists the flag, so MapScreen leaves out the remove-ads button on later
        // builds.
        GamePrefs.getPrefs().flush();
        Ads.canShowAd(false);
        this.listener.button.remove();
    }

    @Override
    public void onFailure(final PurchaseService.PurchaseResult data) {
        // Any other failure, or code 7 on a non-Android backend, changes nothing and leaves the
        // button in place.
        if (com.badlogic.gdx.Gdx.app.getType() == Application.ApplicationType.Android && data.code == 7) {
            GamePrefs.getPrefs().putBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, true);
            GamePrefs.getPrefs().flush();
            Ads.canShowAd(false);
            this.listener.button.remove();
        }
    }
}
