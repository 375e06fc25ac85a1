/*
 * Click listener for the rate button. It notifies DeviceInfo, opens a Play Store details link,
 * logs the choice with the device language, stores RATED as true, flushes the preferences and
 * hides the popup.
 */
package com.renmenex.popper.popups;

import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.DeviceInfo;

import java.util.Locale;

final class RateUsClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final RatePopup popup;

    RateUsClickListener(final RatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        DeviceInfo.onRateUs();
        com.badlogic.gdx.Gdx.net.openURI("http://play.google.com/store/apps/details?id=" + "YOUR_APP_PACKAGE_ID");
        Analytics.logEvent("RateUs", "rate popup", Locale.getDefault().getLanguage(), 0L);
        GamePrefs.getPrefs().putBoolean("RATED", true);
        GamePrefs.getPrefs().flush();
        popup.hide();
    }
}
