/*
 * Abstract scene2d actor that HUD elements extend. It keeps the shared event bus and sets its
 * bounds from ScreenMetrics. It registers a HudEventListener that switches its touchability when
 * game events arrive.
 */
package com.renmenex.popper.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;

public abstract class BaseHudActor extends Actor implements Hud {
    public PooledEventBus<PooledEvent> eventBus;

    public BaseHudActor(PooledEventBus<PooledEvent> eventBus) {
        this.eventBus = eventBus;
        setBounds(0, 0, ScreenMetrics.width, 20 * ScreenMetrics.height);

        eventBus.addListener(new HudEventListener(this));
    }
}
