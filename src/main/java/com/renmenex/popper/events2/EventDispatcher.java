/*
 * Routes each incoming event to popups registered by event class, adding the popup as a child of
 * this group and calling show with the event.
 */
package com.renmenex.popper.events2;

import com.renmenex.popper.popups.Popup;
import com.renmenex.util.events.BaseEvent;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.PooledEvent;

import java.util.HashMap;
import java.util.Map;

public final class EventDispatcher extends com.badlogic.gdx.scenes.scene2d.Group implements EventListener {
    private Map<Class<? extends BaseEvent>,Popup> handlers;

    public EventDispatcher() {
        handlers = new HashMap<>();
    }

    /**
     * A second registration for the same class replaces the earlier popup.
     */
    public final void registerHandler(Class<? extends BaseEvent> eventType, Popup popup) {
        handlers.put(eventType, popup);
    }

    @Override
    public final void onEvent(Object data) {
        PooledEvent event = (PooledEvent)data;

        // isInstance also matches subclasses, so one event can show several popups; HashMap
        // iteration leaves their order unspecified.
        for(Class<? extends BaseEvent> key:handlers.keySet()) {
            if(key.isInstance(event)) {
                addActor(handlers.get(key));
                handlers.get(key).show(event);
            }
        }
    }
}
