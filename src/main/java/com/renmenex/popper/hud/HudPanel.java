/*
 * Abstract BaseHudActor subtype that only passes the event bus to its superclass constructor.
 */
package com.renmenex.popper.hud;

import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;

public abstract class HudPanel extends BaseHudActor {
    public HudPanel(PooledEventBus<PooledEvent> eventBus) {
        super(eventBus);
    }
}
