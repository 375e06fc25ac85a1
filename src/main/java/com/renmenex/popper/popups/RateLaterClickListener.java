/*
 * Click listener for the later button. It logs a RateUs later event with the device language and
 * hides the popup, without storing any preference.
 */
package com.renmenex.popper.popups;

import com.renmenex.popper.services.Analytics;

import java.util.Locale;

final class RateLaterClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final RatePopup popup;

    RateLaterClickListener(final RatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Analytics.logEvent("RateUs", "later", Locale.getDefault().getLanguage(), 0L);
        popup.hide();
    }
}
