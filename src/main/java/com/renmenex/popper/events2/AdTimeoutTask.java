/*
 * Guards an interstitial request; InterstitialEventHandler schedules it for timeoutSeconds. When
 * an ad callback reports showing or failure in time, the callback cancels it. If it still runs, it
 * reports how the request ended, then sets the shared adsBlocked flag and records an error for the
 * timeout.
 */
package com.renmenex.popper.events2;

import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.FailedAdEvent;
import com.renmenex.util.events.NoFillAdEvent;
import com.renmenex.util.events.PooledEvent;

final class AdTimeoutTask extends Timer.Task {
    final InterstitialEventHandler handler;
    final PooledEvent event;

    AdTimeoutTask(InterstitialEventHandler handler, PooledEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        // adAvailable is set by InterstitialAdCallback.onLoaded, so true here means an ad loaded
        // but neither showing nor failure arrived in time (reported as failed); false means
        // nothing loaded (reported as no fill).
        if (handler.adAvailable) {
            handler.adAvailable = false;
            Analytics.logEvent("Ads", "Ad event", "AdFailedEvent(Timout_" +
                    handler.timeoutSeconds+")", 1L);
            FailedAdEvent ev = PooledEvent.obtain(FailedAdEvent.class);
            ev.count = ((EventData) event).getCount();
            ev.adsType = "ALL";
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            handler.eventSink.fire(ev);
        } else {
            Analytics.logEvent("Ads", "Ad event", "AdNoFillEvent(Timout_" +
                    handler.timeoutSeconds+")", 1L);
            NoFillAdEvent ev = PooledEvent.obtain(NoFillAdEvent.class);
            ev.count = ((EventData) event).getCount();
            ev.adsType = "ALL";
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            handler.eventSink.fire(ev);
        }
        // Setting adsBlocked stops later runnables and callbacks from firing ad status events and
        // makes InterstitialAdCallback show loaded ads with no delay.
        GameEventHandler.adsBlocked = true;
        Breadcrumbs.logError(new Exception("Ad Processing Timeout " + handler.timeoutSeconds + " secs"));
    }
}
