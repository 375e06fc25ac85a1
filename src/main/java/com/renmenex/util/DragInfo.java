package com.renmenex.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Mutable drag state for one actor; position starts at zero.
 */
public final class DragInfo {
    public Actor actor;
    public boolean dragging;
    public boolean moved;
    public Vector2 position = new Vector2();

    public DragInfo(Actor actor) {
        this.actor = actor;
    }
}
