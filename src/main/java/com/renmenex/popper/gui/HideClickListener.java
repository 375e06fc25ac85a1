package com.renmenex.popper.gui;

/**
 * Click listener that calls remove() on the popup, then reports false to the optional callback.
 */
public final class HideClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final com.badlogic.gdx.scenes.scene2d.Group actor;
    final Callbacks.ResultCallback callback;

    public HideClickListener(com.badlogic.gdx.scenes.scene2d.Group popupWindow, Callbacks.ResultCallback resultCallback) {
        this.actor = popupWindow;
        this.callback = resultCallback;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.actor.remove();
        // The callback may be null; the hide still happens.
        if(this.callback != null) this.callback.onResult(false);
    }
}
