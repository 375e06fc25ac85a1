/*
 * Supplies a map's background texture, total height and per-index positions.
 */
package com.renmenex.popper.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public interface MapLayout {

    Texture getTexture();

    Vector2 getPoint(int index);

    float getHeight();

}
