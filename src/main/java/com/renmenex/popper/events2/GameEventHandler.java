/*
 * Base for handlers that turn game events into ad decisions; subclasses supply handleEvent.
 * Builder.withProperties creates an InterstitialEventHandler and attaches the event sink, while
 * build() falls back to NoAdsEventHandler when withProperties was never called. dispatchEvent
 * keeps the static eventCounter that paces ads and forwards only WIN_GAME and RESTART events. Both
 * static fields are shared by every handler instance.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;
import com.renmenex.util.events.RestartEvent;

public abstract class GameEventHandler extends com.badlogic.gdx.scenes.scene2d.Group implements EventListener {
    /**
     * When true, ad runnables and callbacks stop firing status events on the sink; AdTimeoutTask
     * sets it.
     */
    static boolean adsBlocked = false;
    /**
     * Starting one below minGamesBetweenAds means a single counted event is enough to reach the threshold.
     */
    static int eventCounter = GameConfig.minGamesBetweenAds - 1;
    /**
     * Events fired here by ad runnables and callbacks; a handler returned by build() without
     * withProperties keeps it null.
     */
    protected PooledEventBus<PooledEvent> eventSink = null;

    public abstract void handleEvent(PooledEvent event);

    public static final class Builder {
        protected GameProperties properties;
        protected GameEventHandler handler = null;

        private PooledEventBus<PooledEvent> sink = null;

        public Builder(PooledEventBus<PooledEvent> eventStream) {
            sink = eventStream;
        }

        public final Builder withProperties(GameProperties props) {
            properties = props;

            // The switch has only a default branch, so every properties value yields an
            // InterstitialEventHandler; a null value throws NullPointerException when switched on.
            switch (props) {
                default:
                    handler = new InterstitialEventHandler(this, props);
            }

            handler.eventSink = sink;

            return this;
        }

        public final GameEventHandler build() {
            if(handler == null) {
                handler = new NoAdsEventHandler(this);
            }
            return handler;
        }
    }

    @Override
    public void onEvent(Object data) {
        PooledEvent event = (PooledEvent)data;
        dispatchEvent(event);
    }

    public final void dispatchEvent(PooledEvent event) {
        // Events whose value is not a GameEventType are ignored, and so are all types other than
        // the two cases below.
        if(event.getValue() instanceof GameEventType) {
            switch ((GameEventType)event.getValue()) {
                case WIN_GAME:
                    // Counting before handleEvent lets the threshold check see this win: with
                    // minGamesBetweenAds 3 the counter starts at 2, so the first win makes it 3
                    // and qualifies.
                    eventCounter++;
                    handleEvent(event);
                    break;
                case RESTART:
                    // Restarts count toward the ad threshold only after minRestartMoves attempts; every
                    // restart is still passed on.
                    if(((RestartEvent)event).moves >= GameConfig.minRestartMoves) {
                        eventCounter++;
                    }
                    handleEvent(event);
                    break;
            }
        }
    }
}
