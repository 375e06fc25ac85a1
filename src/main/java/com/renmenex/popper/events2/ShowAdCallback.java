/*
 * Receives callbacks for the show request made by ShowAdTask and reaches the handler, triggering
 * event and timeout through task.callback. onClosed logs analytics only. onFailed clears
 * adAvailable, resets ad pacing, cancels the timeout and fires a FailedAdEvent unless ads are
 * blocked. onShowing does the same flag clearing, timeout cancelling and event firing without
 * touching pacing.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.Analytics;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.FailedAdEvent;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

final class ShowAdCallback extends Ads.AdsCallback {
    final ShowAdTask task;

    ShowAdCallback(ShowAdTask task) {
        this.task = task;
    }

    @Override
    public final void onClosed() {
        // For a WIN_GAME event this logs category AdsWIN_GAME, action WIN_GAME_ plus the
        // properties name, and the eventId as label; a non GameEventType value throws
        // ClassCastException.
        Analytics.logEvent("Ads" + ((GameEventType)task.callback.event.getValue()).name(), ((GameEventType)
                task.callback.event.getValue()).name() + "_" + task.callback.handler.properties.name(), "" +
                task.callback.eventId, 1L);
    }

    @Override
    public final void onFailed(String adsType) {
        super.onFailed(adsType);
        task.callback.handler.adAvailable = false;
        // Resets pacing so the next ad again needs minGamesBetweenAds counted events.
        GameEventHandler.eventCounter = 0;
        // The timeout may be null, and cancelling it keeps AdTimeoutTask from reporting this
        // request again.
        if (task.callback.timeoutTask != null) {
            task.callback.timeoutTask.cancel();
        }

        if(!GameEventHandler.adsBlocked) {
            FailedAdEvent ev = PooledEvent.obtain(FailedAdEvent.class);
            ev.count = ((EventData) task.callback.event).getCount();
            ev.adsType = adsType;
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            task.callback.handler.eventSink.fire(ev);
        }
        Analytics.logEvent("Ads", "Ad event", "AdFailedEvent", 1L);
    }

    @Override
    public final void onShowing(String adsType) {
        // Clearing the flag first means the ad no longer counts as loaded but unshown once it is
        // on screen.
        task.callback.handler.adAvailable = false;
        if (task.callback.timeoutTask != null) {
            task.callback.timeoutTask.cancel();
        }

        if(!GameEventHandler.adsBlocked) {
            FailedAdEvent ev = PooledEvent.obtain(FailedAdEvent.class);
            ev.count = ((EventData) task.callback.event).getCount();
            ev.adsType = adsType;
            ev.adsType = Ads.AdsType.INTERSTITIAL.name();
            task.callback.handler.eventSink.fire(ev);
        }
        Analytics.logEvent("Ads", "Ad event", "AdFailedShowEvent", 1L);
    }
}
