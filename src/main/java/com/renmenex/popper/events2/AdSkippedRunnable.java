/*
 * Posted by InterstitialEventHandler when an EXIT_GAME event skips the ad. It logs an analytics
 * record, then fires a pooled SkippedAdEvent on the handler's sink with the exit event's count and
 * the interstitial ads type.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.Analytics;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.SkippedAdEvent;

final class AdSkippedRunnable implements Runnable {
    final InterstitialEventHandler handler;
    final PooledEvent event;

    AdSkippedRunnable(InterstitialEventHandler handler, PooledEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        // The analytics record is written before the adsBlocked check that gates posting this
        // runnable, so it appears only for exits that were actually posted.
        Analytics.logEvent("Ads", "Ad event", "exit game(AdSkippedEvent)", 1L);
        SkippedAdEvent ev = PooledEvent.obtain(SkippedAdEvent.class);
        ev.count = ((EventData) event).getCount();
        ev.adsType = "NONE";
        ev.adsType = Ads.AdsType.INTERSTITIAL.name();
        handler.eventSink.fire(ev);
    }
}
