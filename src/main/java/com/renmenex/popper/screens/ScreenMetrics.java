/*
 * Holds the reference world size that the screens share, and computes how far the fitted viewport
 * sits from the top of the window, measured in reference units.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.renmenex.popper.GameConfig;
import com.renmenex.util.MathUtil;

public final class ScreenMetrics
{
    public static float width = GameConfig.referenceWidth;
    public static float height = GameConfig.referenceHeight;

    public static float getCenterOffset()
    {
        final float w = Gdx.graphics.getWidth();
        final float h = Gdx.graphics.getHeight();

        final Rectangle viewport = new Rectangle(0, 0, width, height);
        final Rectangle screen = new Rectangle(0, 0, w, h);

        MathUtil.fitAspect(viewport, screen);

        // If fitAspect yields a viewport 800 tall in a 1000-pixel window at scale 1, the offset is
        // (1000 - 800) / 2 = 100 units.
        final float scale = viewport.height / height;
        return (h - viewport.height) / (scale * 2.0f);
    }
}
