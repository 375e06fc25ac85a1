package com.renmenex.popper;

public final class Spark {
    /**
     * Both are 0 until assigned.
     */
    public static float minLife;
    public static float maxLife;

    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    /**
     * Distance still to fly, drawn between minLife and maxLife when the spark is thrown.
     */
    public float life;
    public com.badlogic.gdx.graphics.g2d.TextureRegion region;
}
