package com.renmenex.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.b;

/**
 * Mutable drag state for one actor; velocity starts at zero.
 */
public final class DragInfo {
    public b actor;
    public boolean dragging;
    public boolean moved;
    public Vector2 velocity = new Vector2();

    public DragInfo(b actor) {
        this.actor = actor;
    }
}
