/*
 * Sends ad requests to registered providers and keeps one banner slot in step with them. Builder
 * fills two maps, one by ad type and one by provider name. Each public call filters the requested
 * names against the maps, then posts a runnable (BannerUpdater, InterstitialRunnable or
 * FallbackRunnable) to the activity's UI thread. That runnable reads the same maps and the shared
 * currentBanner field. Lifecycle calls go to every provider in providersByName. Instances must
 * come from Builder, since the bare constructor leaves activity and bannerLayout null.
 */
package com.renmenex.services;

import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.Array;
import com.zalririx.bubbles.main.GameActivity;
import com.renmenex.popper.services.Ads;
import com.renmenex.services.admob.AdProvider;

import java.util.HashMap;

/**
 * This is an implementation of a Banner&Interstitial handler for system with a single banner view.
 *
 * Only a single Banner view can be shown at a time.
 */
public final class AdsManager implements com.badlogic.gdx.LifecycleListener, Ads.AdsProvider {

    /**
     * Lists are created lazily by Builder.addProvider, so a type never registered maps to null,
     * which the show methods check. A provider added twice for one type appears twice.
     */
    protected HashMap<Ads.AdsType, Array<AdProvider>> providersByType = new HashMap<Ads.AdsType, Array<AdProvider>>();
    /**
     * Keyed by name, so a later provider with the same name replaces the earlier entry here while
     * both stay in providersByType; lifecycle calls reach only the survivor.
     */
    protected HashMap<String, AdProvider> providersByName = new HashMap<String, AdProvider>();
    protected GameActivity activity;
    protected RelativeLayout bannerLayout;
    /**
     * Banner view currently added to bannerLayout, or null when none is shown; BannerUpdater reads
     * and replaces it on the UI thread.
     */
    protected View currentBanner = null;

    /**
     * Builder creates the instance and sets activity and bannerLayout, which every show path
     * needs.
     */
    protected AdsManager() {

    }

    @Override
    public final void pause() {
        for (AdProvider item : providersByName.values()) {
            item.pause();
        }
    }

    @Override
    public final boolean showAds(Ads.AdsCallback callback, String... providers) {

        // Names keep the caller's order; for example, requesting ("a", "b") with only "b"
        // registered as interstitial gives ["b"].
        Array<String> interstitialNames = new Array<String>();
        com.badlogic.gdx.Gdx.app.debug("com.pinka.services.AndroidAdsServiceImpl", "showWaterFallInterstitial()" );

        if (this.providersByType.get(Ads.AdsType.INTERSTITIAL) != null) {
            for (String name : providers) {
                for (AdProvider provider : this.providersByType.get(Ads.AdsType.INTERSTITIAL)) {
                    if (provider.getName().equals(name)) {
                        interstitialNames.add(name);
                    }
                }
            }
        }

        // With no match, the callback gets onShowing("ALL") on the calling thread and nothing is
        // posted.
        if (interstitialNames.size <= 0) {
            callback.onShowing("ALL");
            return false;
        }
        com.badlogic.gdx.Gdx.app.debug("com.pinka.services.AndroidAdsServiceImpl", "Founded Supported AdsProviders" );

        // Choosing and showing happen later on the UI thread, so true only means at least one
        // candidate name matched, not that an ad appeared.
        activity.runOnUiThread(new InterstitialRunnable(this,interstitialNames,callback));
        return true;
    }

    @Override
    public final boolean isAdEnabled(final String name,final boolean visible) {

        boolean success = false;

        // A matching name sets success for both showing and hiding, so a hide request also goes
        // through BannerUpdater.
        if (this.providersByType.get(Ads.AdsType.BANNER) != null) {
            for (AdProvider provider : this.providersByType.get(Ads.AdsType.BANNER)) {
                if (provider.getName().equals(name)) {
                    success = true;
                }
            }
        }

        // Found a provider
        if(success) {
            activity.runOnUiThread(new BannerUpdater(this,visible,name));
        }
        return success;
    }

    @Override
    public final void resume() {
        for (AdProvider item : providersByName.values()) {
            item.resume();
        }
    }

    @Override
    public final boolean showAdOrNone(Ads.AdsCallback callback, String... providers) {
        // Same filtering as showAds, but FallbackRunnable only reports the first supporting
        // provider through onLoaded and does not show it.
        Array<String> interstitialNames = new Array<String>();

        if (this.providersByType.get(Ads.AdsType.INTERSTITIAL) != null) {
            for (String name : providers) {
                for (AdProvider provider : this.providersByType.get(Ads.AdsType.INTERSTITIAL)) {
                    if (provider.getName().equals(name)) {
                        interstitialNames.add(name);
                    }
                }
            }
        }

        if (interstitialNames.size <= 0) {
            callback.onShowing("ALL");
            return false;
        }

        activity.runOnUiThread(new FallbackRunnable(this,interstitialNames,callback));
        return true;
    }

    @Override
    public final void dispose() {
        for (AdProvider item : providersByName.values()) {
            item.dispose();
        }
    }

    /**
     * Builder class to allow multiple (different type) providers to be loaded
     */
    public static final class Builder {

        public AdsManager ads = new AdsManager();

        /**
         *
         * @param relativeLayout Layout to manage  displaying banners
         */
        public Builder(GameActivity activity, RelativeLayout relativeLayout) {
            this.ads.activity = activity;
            this.ads.bannerLayout = relativeLayout;
        }

        /**
         * Registers the provider for each of the given ad types.
         *
         * @return Builder
         */
        public Builder addProvider(Array<Ads.AdsType> adsType, AdProvider provider) {
            // An empty type array registers the provider under no type and also not by name.
            for (Ads.AdsType type : adsType) {
                if (!this.ads.providersByType.containsKey(type)) {
                    this.ads.providersByType.put(type, new Array<AdProvider>());
                }
                this.ads.providersByType.get(type).add(provider);
                this.ads.providersByName.put(provider.getName(), provider);
            }
            return this;
        }
    }

}
