package com.renmenex.popper.gui;

import com.badlogic.gdx.a_2;
import com.renmenex.popper.Navigator;

/**
 * Runs the callback first, then calls o_() on the actor, then registers itself with the Navigator.
 */
public final class DismissTask extends a_2 {
    final Callbacks.ResultCallback callback;
    final com.badlogic.gdx.scenes.scene2d.e actor;

    public DismissTask(Callbacks.ResultCallback callback, com.badlogic.gdx.scenes.scene2d.e actor) {
        this.callback = callback;
        this.actor = actor;
    }

    @Override
    public final void c() {
        if(callback != null)
            callback.onResult(false);
        actor.o_();
        Navigator.instance.addListener(this);
    }
}
