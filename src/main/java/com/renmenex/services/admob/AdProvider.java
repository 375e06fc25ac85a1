/*
 * Base for ad providers, registered as a libGDX LifecycleListener. Its defaults mean a feature is
 * unsupported: in test mode they throw GdxRuntimeException naming the provider, and otherwise they
 * return false or null or do nothing.
 */
package com.renmenex.services.admob;

import android.view.ViewGroup;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.DeviceInfo;

public abstract class AdProvider implements LifecycleListener {
    public abstract String getName();

    /**
     * pause and resume are final no-ops, so providers cannot react to them.
     */
    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    public boolean supportsInterstitial() {
        if (DeviceInfo.isTestModeActive()) {
            throw new GdxRuntimeException(getName() + " Does not support interstitial ads");
        }
        return false;
    }

    public ViewGroup getAdView() {
        if (DeviceInfo.isTestModeActive()) {
            throw new GdxRuntimeException(getName() + " Does not support banners");
        }
        return null;
    }

    public void showInterstitial(Ads.AdsCallback adsCallback) {
        if (DeviceInfo.isTestModeActive()) {
            throw new GdxRuntimeException(getName() + " Does not support interstitial ads");
        }
    }

    @Override
    public void dispose() {
    }
}
