package com.renmenex.popper.screens.menu;

import com.renmenex.popper.services.PurchaseService;

final class RemoveAdsListener extends com.badlogic.gdx.scenes.scene2d.utils.e {
    final MapScreen screen;
    final com.badlogic.gdx.scenes.scene2d.ui.c button;

    RemoveAdsListener(final MapScreen screen, final com.badlogic.gdx.scenes.scene2d.ui.c button) {
        super();
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void b() {
        PurchaseService.PurchaseItems items = PurchaseService.PurchaseItems.FREE_ADS;
        RemoveAdsPurchaseCallback callback = new RemoveAdsPurchaseCallback(this);
        if (PurchaseService.client == null) {
            PurchaseService.client = new PurchaseService.Client();
        }
        PurchaseService.client.purchase(items, callback);
    }
}
