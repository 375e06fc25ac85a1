package com.renmenex.popper.services;

import java.util.Locale;

public final class LocaleRotator {

    private static int localeIndex = 0;
    private static Locale[] locales;

    public static Locale getCurrentLocale() {

        // Before the first nextLocale call this returns the default locale; after it, the locale
        // nextLocale last returned.
        return locales != null ? locales[(localeIndex - 1) % locales.length] : Locale.getDefault();
    }

    /**
     * Cycles through all available locales in order, wrapping around.
     */
    public static Locale nextLocale() {

        if (locales == null) {
            locales = Locale.getAvailableLocales();
        }

        // The index grows without bound and turns negative after overflow, making the modulo
        // negative.
        return locales[localeIndex++ % locales.length];

    }
}
