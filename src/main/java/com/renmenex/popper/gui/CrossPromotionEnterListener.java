/*
 * On a click of the promotion button it opens the promotion's target URL, reports false to the
 * owner's callback if set, and logs the campaign name to two analytics calls.
 */
package com.renmenex.popper.gui;

import com.renmenex.popper.services.Analytics;

final class CrossPromotionEnterListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final CrossPromotionTask owner;

    CrossPromotionEnterListener(CrossPromotionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        com.badlogic.gdx.Gdx.net.openURI(owner.promotion.targetUrl);// open the promoted link
        // The popup is not removed here; only the hide listener removes it.
        if(owner.callback != null) owner.callback.onResult(false);
        Analytics.logSelectContent("CrossPromotionEnter", owner.promotion.campaignName);
        Analytics.logEvent("CrossPromotion", "Enter", owner.promotion.campaignName, 1L);

    }
}
