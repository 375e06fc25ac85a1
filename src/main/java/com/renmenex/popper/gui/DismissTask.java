package com.renmenex.popper.gui;

import com.badlogic.gdx.ApplicationAdapter;
import com.renmenex.popper.Navigator;

/**
 * Runs the callback first, then calls remove() on the actor, then removes itself from the Navigator.
 */
public final class DismissTask extends ApplicationAdapter {
    final Callbacks.ResultCallback callback;
    final com.badlogic.gdx.scenes.scene2d.Group actor;

    public DismissTask(Callbacks.ResultCallback callback, com.badlogic.gdx.scenes.scene2d.Group actor) {
        this.callback = callback;
        this.actor = actor;
    }

    @Override
    public final void pause() {
        if(callback != null)
            callback.onResult(false);
        actor.remove();
        Navigator.instance.removeListener(this);
    }
}
