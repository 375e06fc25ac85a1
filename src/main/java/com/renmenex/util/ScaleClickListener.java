/*
 * Shrinks its actor to 90% and tints it slightly while pressed, then restores full scale and white
 * on release.
 */
package com.renmenex.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ScaleClickListener extends InputListener {
    final Actor target;

    ScaleClickListener(Actor target) {
        this.target = target;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.target.setScale(0.9F);
        this.target.setColor(0.95F, 1.0F, 1.0F, 1.0F);
        // Returning true claims the touch, which libGDX needs in order to send touchUp here.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.target.setScale(1.0F);
        this.target.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
