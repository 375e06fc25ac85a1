/*
 * Turns game-state events from the bus into input gating for one HUD actor. A win or a loss
 * disables touches on the owner, and a new game enables them again.
 */
package com.renmenex.popper.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

final class HudEventListener implements EventListener{
    final BaseHudActor owner;

    HudEventListener(BaseHudActor owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object event) {
        // Every event delivered here must be a PooledEvent, or this cast throws
        // ClassCastException.
        PooledEvent pooledEvent = (PooledEvent) event;
        // Values that are not GameEventType are ignored, and so are any game event types other
        // than these three.
        if (pooledEvent.getValue() instanceof GameEventType) {
            switch ((GameEventType) pooledEvent.getValue()) {
                case LOSE_GAME:
                case WIN_GAME:
                    owner.setTouchable(Touchable.disabled);
                    break;
                case START_GAME:
                    owner.setTouchable(Touchable.enabled);
                    break;
            }
        }
    }
}
