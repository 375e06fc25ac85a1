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
    public com.badlogic.gdx.graphics.g2d.o region;
}
