/*
 * On click, starts the purchase of the free-ads item and creates the shared purchase handler on
 * first use from the application's activity. The callback keeps this listener so it can reach the
 * button and remove it once the purchase goes through.
 */
package com.renmenex.popper.screens.menu;

import com.renmenex.popper.services.PurchaseService;

final class RemoveAdsListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MapScreen screen;
    final com.badlogic.gdx.scenes.scene2d.ui.Image button;

    RemoveAdsListener(final MapScreen screen, final com.badlogic.gdx.scenes.scene2d.ui.Image button) {
        super();
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        PurchaseService.PurchaseItems items = PurchaseService.PurchaseItems.FREE_ADS;
        RemoveAdsPurchaseCallback callback = new RemoveAdsPurchaseCallback(this);
        // The handler is static and created lazily, so later clicks reuse the same instance.
        if (PurchaseService.handler == null) {
            PurchaseService.handler = new com.renmenex.services.PurchaseServiceImpl(com.zalririx.bubbles.main.JellyBubblePopApplication.getActivity());
        }
        PurchaseService.handler.purchase(items, callback);
    }
}
