/*
 * Receives provider callbacks for one interstitial request started by InterstitialEventHandler.
 * onLoaded marks an ad available, announces processing unless ads are blocked and schedules a
 * ShowAdTask. onShowing cancels the timeout, logs no fill and fires a NoFillAdEvent. The callback
 * holds the triggering event, its count as eventId and the timeout task, which ShowAdTask and
 * ShowAdCallback read through it.
 */
package com.renmenex.popper.events2;

import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.Analytics;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.NoFillAdEvent;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.ProcessingAdEvent;

final class InterstitialAdCallback extends Ads.AdsCallback {
    final InterstitialEventHandler handler;
    final Timer.Task timeoutTask;
    final PooledEvent event;
    /**
     * Count of the triggering event captured at request time; ShowAdCallback uses it as the
     * analytics label on close.
     */
    final int eventId;


    InterstitialAdCallback(InterstitialEventHandler handler, PooledEvent event, Timer.Task task, int eventId) {
        this.handler = handler;
        this.event = event;
        this.timeoutTask = task;
        this.eventId = eventId;
    }

    @Override
    public final void onLoaded(String adsType) {
        super.onLoaded(adsType);
        Analytics.logEvent("Ads", "Ad event",
                "onAdAvailable(AdProcessingEvent,videoInt)", 1L);
        // With this flag set, a timeout that fires before show or failure is reported as a failure
        // rather than a no fill.
        handler.adAvailable = true;

        if(!GameEventHandler.adsBlocked) {
            ProcessingAdEvent ev = PooledEvent.obtain(ProcessingAdEvent.class);
            ev.count = ((EventData) event).getCount();
            ev.adsType = "ALL";
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            handler.eventSink.fire(ev);
        }

        // When ads are blocked the show runs at once, with no delay; otherwise the delay is
        // GameConfig.adShowDelay.
        new Timer().scheduleTask(new ShowAdTask(this), GameEventHandler.adsBlocked ? 0f :
                GameConfig.adShowDelay);
    }

    @Override
    public final void onShowing(String adsType) {
        // Cancelling keeps AdTimeoutTask from reporting the same request again; the task may be
        // null, hence the check.
        if(timeoutTask!=null) timeoutTask.cancel();
        Analytics.logEvent("Ads", "Ad event", "no fill", 1L);
        if(!GameEventHandler.adsBlocked) {
            NoFillAdEvent ev = PooledEvent.obtain(NoFillAdEvent.class);
            ev.count = ((EventData) event).getCount();
            ev.adsType = adsType;
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            handler.eventSink.fire(ev);
        }
    }
}
