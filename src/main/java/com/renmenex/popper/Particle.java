/*
 * Mutable state for one pooled particle. The static fields are tuning values shared by all
 * particles; the instance fields hold each particle's position, motion and look.
 */
package com.renmenex.popper;

import com.badlogic.gdx.math.Rectangle;

public final class Particle {
    public static float minSize = 20.0f;
    public static float maxSize = 70.0f;
    public static float minSpeed = 4.0f;
    public static float maxSpeed = 8.0f;
    public static float gravity = 2.0f;
    public static float fadeRate = 9.0f;
    public static int frameCount = 1;

    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    /**
     * Starts at 0, so a new particle is fully transparent until its alpha is set.
     */
    public float alpha = 0.0f;
    public float rotation;
    public float scale;
    public com.badlogic.gdx.graphics.g2d.TextureRegion region;
    /**
     * Created once per object; a particle reused from the pool keeps the same Rectangle.
     */
    public Rectangle bounds = new Rectangle();
    public int frame;
}
