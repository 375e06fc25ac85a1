/*
 * Builds a pooled SkippedAdEvent when an interstitial is not requested, copies the triggering
 * event's count into it and fires it on the handler's event sink. InterstitialEventHandler queues
 * it through Gdx.app.postRunnable, so it runs on the application thread.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.services.Ads;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.SkippedAdEvent;

final class AdDismissedRunnable implements Runnable {
    final InterstitialEventHandler handler;
    final PooledEvent event;

    AdDismissedRunnable(InterstitialEventHandler handler, PooledEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        SkippedAdEvent ev = PooledEvent.obtain(SkippedAdEvent.class);
        // The triggering event must implement EventData; any other PooledEvent throws
        // ClassCastException here.
        ev.count = ((EventData) event).getCount();
        ev.adsType = "NONE";
        ev.adsType = Ads.AdsType.INTERSTITIAL.name();
        handler.eventSink.fire(ev);
    }
}
