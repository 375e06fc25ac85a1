/*
 * Click listener for the never button. Normally it logs the choice, stores NEVER_RATE_REQUEST as
 * true, flushes the preferences and hides the popup. Only with test mode active on a desktop app
 * does it instead rebuild the popup content under the next locale.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.popper.services.LocaleRotator;

import java.util.Locale;

final class RateNeverClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final RatePopup popup;
    final Group rateContent;
    final Group root;

    RateNeverClickListener(final RatePopup popup, final Group rateContent, final Group root) {
        this.popup = popup;
        this.rateContent = rateContent;
        this.root = root;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        // The else branch needs both test mode and a desktop app; failing either check takes the
        // normal path.
        if (!DeviceInfo.isTestModeActive() || com.badlogic.gdx.Gdx.app.getType() != Application.ApplicationType.Desktop) {
            Analytics.logEvent("RateUs", "never", Locale.getDefault().getLanguage(), 0L);
            GamePrefs.getPrefs().putBoolean("NEVER_RATE_REQUEST", true);
            GamePrefs.getPrefs().flush();
            popup.hide();
        } else {
            // test mode on desktop: rebuild the popup with the next locale
            this.rateContent.remove();
            final Locale locale = LocaleRotator.nextLocale();
            Assets.strings = com.badlogic.gdx.utils.I18NBundle.createBundle(com.badlogic.gdx.Gdx.files.internal("localized/keys"), locale);
            Assets.loadFonts();
            // Strings and fonts are reloaded first so that buildContent creates labels in the new
            // locale. It adds a fresh group to root, because the old group was removed above.
            popup.buildContent(this.root);
        }
    }
}
