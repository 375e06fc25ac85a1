/*
 * Base for popups: a scene2d group that keeps the hud it is given as game, with show receiving the
 * triggering event.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.renmenex.popper.hud.Hud;
import com.renmenex.util.events.BaseEvent;

@SuppressWarnings("WeakerAccess")
public abstract class Popup extends Group {
    protected Hud game;

    public Popup(final Hud game) {
        this.game = game;
    }

    public abstract void hide();

    public abstract void show(final BaseEvent event);
}
