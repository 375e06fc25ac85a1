/*
 * Each frame samples MathUtil.pulse once per axis at time·freq plus an offset, multiplies by that
 * axis's amplitude and adds 1 to get the scale. The action never reports done.
 */
package com.renmenex.popper.wobble;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.renmenex.util.MathUtil;

/**
 * Keeps the actor's scale wobbling around 1 on both axes.
 */
public final class PulseAction extends Action{
    /**
     * As it stands 1, so the amplitudes stay at 0.05; any other value would compound on every
     * frame.
     */
    private float amplitudeScale=1;
    private float freqX=0.56f;
    /**
     * Negative, so the Y phase runs backwards relative to X.
     */
    private float freqY=-0.7f;
    private float ampX=0.05f;
    private float ampY=0.05f;
    /**
     * Random X phase so separate actors wobble out of step; the Y offset stays 0.
     */
    private float noiseOffsetX=MathUtil.randomFloat();
    private float noiseOffsetY;

    private float time;

    @Override
    public final boolean act(float delta) {
        ampX*=amplitudeScale;
        ampY*=amplitudeScale;
        float x=1+MathUtil.pulse(time*freqX+noiseOffsetX)*ampX;
        float y=1+MathUtil.pulse(time*freqY+noiseOffsetY)*ampY;

        actor.setScale(x,y);

        // Time advances after sampling, so the first frame uses time 0.
        time+=delta;
        return false;
    }
}
