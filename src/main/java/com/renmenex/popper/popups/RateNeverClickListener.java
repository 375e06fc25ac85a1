package com.renmenex.popper.popups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.e;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.popper.services.LocaleRotator;

import java.util.Locale;

/**
 * Never choice; on desktop in test mode it cycles locales instead.
 */
final class RateNeverClickListener extends com.badlogic.gdx.scenes.scene2d.utils.e {
    final RatePopup popup;
    final e rateContent;
    final e root;

    RateNeverClickListener(final RatePopup popup, final e rateContent, final e group) {
        this.popup = popup;
        this.rateContent = rateContent;
        this.root = group;
    }

    @Override
    public final void b() {
        // Outside desktop test mode, the never flag is stored and flushed, which RatePopup.show
        // checks before showing.
        if (!DeviceInfo.isTestModeActive() || com.badlogic.gdx.f.a.c() != Application.ApplicationType.Desktop) {
            Analytics.logEvent("RateUs", "never", Locale.getDefault().getLanguage(), 0L);
            GamePrefs.getPrefs().putBoolean("NEVER_RATE_REQUEST", true);
            GamePrefs.getPrefs().flush();
            popup.hide();
        } else {
            // test mode on desktop: rebuild the popup with the next locale
            this.rateContent.o_();
            final Locale locale = LocaleRotator.nextLocale();
            // Strings and fonts are reloaded for the new locale before buildContent reads them.
            Assets.strings = com.badlogic.gdx.utils.h.a(com.badlogic.gdx.f.e.b("localized/keys"), locale);
            Assets.loadFonts();
            popup.buildContent(this.root);
        }
    }
}
