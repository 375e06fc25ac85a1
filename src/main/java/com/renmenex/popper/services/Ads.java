/*
 * Gives game code one static entry point to an ad provider. Callers go through getProvider, which
 * installs the stub the first time the field is still null, so a platform must assign provider
 * before its own can be used. The stub reports ads as enabled and calls onShowing at once without
 * showing anything.
 */
package com.renmenex.popper.services;

import com.renmenex.popper.GameConfig;

/**
 * Access point for the ad provider.
 *
 * A stub provider that always allows ads is used by default.
 */
public final class Ads {

    /**
     * Platform code assigns this. Every call reads it through getProvider, so a later assignment
     * still replaces the stub.
     */
    public static AdsProvider provider;

    /* Ad types */
    public enum AdsType {
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE
    }

    public static AdsProvider getProvider() {
        if (provider == null) {
            provider = new StubAds();
        }

        return provider;
    }


    /**
     * Passes the configured provider id from GameConfig and the active flag through unchanged; the
     * stub answers true whatever they are.
     */
    public static boolean canShowAd(boolean active) {
        return getProvider()
                .isAdEnabled(GameConfig.adProvider, active);
    }

    public interface AdsProvider {

        boolean showAds(final AdsCallback callback, final String... tags) ;
        boolean isAdEnabled(String provider, boolean active);
        boolean showAdOrNone(final AdsCallback callback, final String... tags);
    }

    public static final class StubAds implements AdsProvider {


        @Override
        public final boolean showAds(final AdsCallback callback, final String... tags) {

            callback.onShowing("ALL");


            return true;
        }


        @Override
        public final boolean isAdEnabled(final String providerId, final boolean active) {
            return true;
        }

        @Override
        public final boolean showAdOrNone(final AdsCallback callback, final String... tags) {
            // Reports the first tag, or NONE when called with no tags.
            callback.onShowing(tags.length > 0 ? tags[0] : "NONE");

            return true;
        }
    }

    /**
     * Every hook is an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class AdsCallback {

        public void onLoaded(String tag) {}

        public void onFailed(String tag) {}

        public void onShowing(String tag) {}

        public void onClosed() {}
    }
}
