/*
 * Implements the ad provider on the Google Mobile Ads SDK with one banner and one interstitial,
 * each wired to a listener that points back to this object. SDK work is posted to the activity's
 * UI thread through small Runnable tasks. InterstitialListener reports to the AdsCallback that
 * showInterstitial stores.
 */
package com.renmenex.services.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalririx.bubbles.main.GameActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renmenex.popper.services.Ads;

public final class AdMobProvider extends AdProvider {
    protected GameActivity activity;
    protected AdView adView;
    protected RelativeLayout container;
    protected InterstitialAd interstitial;
    protected Ads.AdsCallback listener;

    @Override
    public final boolean supportsInterstitial() {
        return true;
    }

    public AdMobProvider(GameActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
        this.adView = new AdView(activity);
        this.adView.setAdListener(new AdLoadedListener(this));
        this.interstitial = new InterstitialAd(activity);
        this.interstitial.setAdListener(new InterstitialListener(this));
        this.listener = null;
    }

    @Override
    public final void dispose() {
        this.activity.runOnUiThread(new LoadAdTask(this));
    }

    @Override
    public final void showInterstitial(Ads.AdsCallback listener) {
        // Stored before showing or loading, so the listener's later open, close or failure events
        // reach this caller.
        this.listener = listener;
        if (this.interstitial.isLoaded()) {
            this.interstitial.show();
        } else {
            // When nothing is loaded yet, a load is requested instead and nothing is shown for
            // this call.
            this.activity.runOnUiThread(new LoadAdTask(this));
        }
    }

    final void onDismissed() {
        this.activity.runOnUiThread(new DismissAdTask(this));
    }

    @Override
    public final String getName() {
        return "admob";
    }

    public final AdMobProvider setAdUnitId(String id) {
        return this;
    }

    @Override
    public final ViewGroup getAdView() {
        return this.adView;
    }

    public final AdMobProvider addTestDevice(String id) {
        return this;
    }
}
