/*
 * Endless pulse for the dead-end panel: each frame it moves scale between 1 and 1.1 and the green
 * and blue tint between 1 and 0.5, and it never reports done.
 */
package com.renmenex.popper.hud2;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PulseTintAction extends Action {
    final LevelCompleteOverlay owner;
    float elapsed=0;

    PulseTintAction(LevelCompleteOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void reset() {
        super.reset();
        elapsed=0f;
    }

    @Override
    public final boolean act(float delta) {
        elapsed+=delta;

        float freq=1.5f;
        // pulse = (1 - cos(elapsed·1.5π))/2: 0 at 0 s, 1 at 0.667 s, 0 again at 1.333 s.
        float pulse=((float) -Math.cos(elapsed*freq*Math.PI)+1)/2;
        float amp=0.1f;
        float scale=1f+pulse*amp;

        actor.setScale(scale);
        // Despite its name this drives green and blue, so at pulse 1 the color is (1, 0.5, 0.5), a
        // red tint.
        float alpha=(1f-pulse)*0.5f+0.5f;
        actor.setColor(1f,alpha,alpha,1f);

        return false;
    }
}
