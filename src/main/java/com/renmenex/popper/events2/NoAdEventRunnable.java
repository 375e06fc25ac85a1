/*
 * Fires a pooled SkippedAdEvent of the interstitial type when the ad-free purchase is owned, using
 * -1 for the count because no triggering event is held.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.services.Ads;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.SkippedAdEvent;

final class NoAdEventRunnable implements Runnable {
    final InterstitialEventHandler handler;

    NoAdEventRunnable(InterstitialEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        SkippedAdEvent ev = PooledEvent.obtain(SkippedAdEvent.class);
        ev.count = -1;
        ev.adsType = "NONE";
        ev.adsType = Ads.AdsType.INTERSTITIAL.name();
        handler.eventSink.fire(ev);
    }
}
