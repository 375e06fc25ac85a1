/*
 * Relays interstitial lifecycle callbacks from the ads SDK to the provider's current AdsCallback,
 * logging each one to the game log and as an Analytics event. Closing and leaving the app both
 * tell the callback onClosed and then ask the provider to load the next interstitial. Opening
 * reports onShowing and a load failure reports onFailed, both with the name "admob". A successful
 * load is only logged and does not reach the callback.
 */
package com.renmenex.services.admob;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.renmenex.popper.services.Analytics;

final class InterstitialListener extends AdListener {
    final AdMobProvider provider;

    InterstitialListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdClosed() {
        Log.e("TAGLOG", "Lcom/renmenex/services/a/c;-->onAdClosed()V");
        super.onAdClosed();
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdClosed");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdClosed", 1L);
        // The callback is null until showInterstitial sets it, so events before the first show
        // reach only the logs.
        if (this.provider.listener != null) {
            this.provider.listener.onClosed();
        }
        // Closing ends the interstitial, so the provider's dismiss handling runs after the caller
        // is told and the events are logged.
        this.provider.onDismissed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.e("TAGLOG", "Lcom/renmenex/services/a/c;--> onAdFailedToLoad(I)V");
        super.onAdFailedToLoad(errorCode);
        // A failure requests no reload here, unlike closing.
        if (this.provider.listener != null) {
            this.provider.listener.onFailed("admob");
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdFailedToLoad, error: " + errorCode);
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdFailedToLoad", 1L);
    }

    @Override
    public final void onAdLeftApplication() {
        Log.e("TAGLOG", "Lcom/renmenex/services/a/c;-->onAdLeftApplication()V");
        super.onAdLeftApplication();
        if (this.provider.listener != null) {
            this.provider.listener.onClosed();
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdLeftApplication");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdLeftApplication", 1L);
        // Leaving the app counts as a dismissal, so the next interstitial starts loading.
        this.provider.onDismissed();
    }

    @Override
    public final void onAdLoaded() {
        Log.e("TAGLOG", "Lcom/renmenex/services/a/c;--> onAdLoaded()V");
        super.onAdLoaded();
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdLoaded");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdLoaded", 1L);
    }

    @Override
    public final void onAdOpened() {
        Log.e("TAGLOG", "Lcom/renmenex/services/a/c;--> onAdOpened()V");
        super.onAdOpened();
        if (this.provider.listener != null) {
            this.provider.listener.onShowing("admob");
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdOpened");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdOpened", 1L);
    }
}
