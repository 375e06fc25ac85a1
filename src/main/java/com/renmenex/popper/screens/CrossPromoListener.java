/*
 * Opens the promoted target URL when a cross-promotion image on the exit screen is clicked, then
 * reports the click to analytics twice: as a select-content entry and as a CrossPromotion
 * ExitEnter event, both tagged with the campaign name.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.CrossPromotionService;

final class CrossPromoListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;
    final CrossPromotionService.PromoAd promo;

    CrossPromoListener(final ExitScreen screen, final CrossPromotionService.PromoAd promo)
    {
        this.screen = screen;
        this.promo = promo;
    }

    @Override
    public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y)
    {
        Gdx.net.openURI(promo.targetUrl);

        Analytics.logSelectContent("CrossPromotionEnter", promo.campaignName);
        Analytics.logEvent("CrossPromotion", "ExitEnter", promo.campaignName, 1L);
    }
}
