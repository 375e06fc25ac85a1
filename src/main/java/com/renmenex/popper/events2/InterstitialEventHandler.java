/*
 * Decides, for each forwarded game event, whether to request an interstitial. Owning the FREE_ADS
 * purchase skips ads entirely. Otherwise level, rate-request and pacing rules pick between
 * requesting an ad and posting a runnable that reports a skipped ad. A request schedules an
 * AdTimeoutTask first and hands it to the InterstitialAdCallback, which later cancels it.
 * Runnables run on the application thread through Gdx.app.postRunnable and are not posted while
 * adsBlocked is set.
 */
package com.renmenex.popper.events2;

import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.util.events.EventData;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

final class InterstitialEventHandler extends GameEventHandler {
    final Builder builder;
    final GameProperties properties;
    boolean adAvailable;
    /**
     * Seconds before AdTimeoutTask fires; it also appears in the timeout analytics labels and
     * error message.
     */
    long timeoutSeconds = 4;

    InterstitialEventHandler(Builder builder, GameProperties props) {
        this.builder = builder;
        this.properties = props;
    }

    @Override
    public final void onEvent(Object data) {
        // Goes through dispatchEvent so eventCounter is updated before handleEvent checks it.
        super.dispatchEvent((PooledEvent)data);
    }

    @Override
    public final void handleEvent(final PooledEvent event) {
        // the ad-free purchase skips interstitials entirely
        if(GamePrefs.getPrefs().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            if(!adsBlocked)
                com.badlogic.gdx.Gdx.app.postRunnable(new NoAdEventRunnable(this));
            return;
        }
        if(event instanceof EventData) {
            EventData eventData = (EventData)event;
            // Passed to the callback as eventId for the close analytics label.
            final int evId = eventData.getCount();
            if(event.getValue() instanceof GameEventType) {
                switch ((GameEventType)event.getValue()) {
                    case EXIT_GAME:
                        // Precedence groups this as (count equals maxLevels and rate requests
                        // allowed) or not debug mode, so outside debug mode every exit is skipped;
                        // in debug mode it falls through to the WIN_GAME check.
                        if(((EventData)event).getCount()==GameConfig.maxLevels && !GamePrefs.isNeverRateRequest()
                            || !GameConfig.debugMode) {
                            if(!adsBlocked)
                                com.badlogic.gdx.Gdx.app.postRunnable(new AdSkippedRunnable(this, event));
                            return;
                        }
                    case WIN_GAME:
                        // With maxLevels 20 and rate requests allowed, counts 20 or 40 return with
                        // no ad and no event; other counts fall through to the ad check.
                        if(((EventData)event).getCount()%GameConfig.maxLevels==0 && !GamePrefs.isNeverRateRequest()) return;
                    case LOSE_GAME:
                    case RESTART:
                        // An exit that reached here in debug mode qualifies regardless of level.
                        boolean check = eventData.getCount() >= GameConfig.minAdLevel ||
                                eventData.getValue() == GameEventType.EXIT_GAME;
                        // Both the level rule and pacing must hold; ShowAdCallback.onFailed resets
                        // the shared counter to 0.
                        if (check && eventCounter >= GameConfig.minGamesBetweenAds) {
                            // Scheduled before the request so every callback path can cancel it.
                            Timer.Task task = new Timer().scheduleTask(new AdTimeoutTask(this, event), timeoutSeconds);
                            Ads.getProvider().showAdOrNone(new InterstitialAdCallback(this, event, task, evId), GameConfig.adIds);
                        } else {
                            if(!adsBlocked)
                                com.badlogic.gdx.Gdx.app.postRunnable(new AdDismissedRunnable(this, event));
                        }
                        break;
                }
            }
        }
    }
}
