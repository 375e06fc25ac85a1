/*
 * Gives the base screen's root group a transform that scales the reference size uniformly into the
 * window and centres it, leaving bars along the spare axis. The rectangles and the matrix are
 * reused fields, so each call overwrites the previous result and every caller gets the same
 * Matrix4 instance.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.renmenex.util.MathUtil;

final class ViewportCamera extends ScaledGroup
{
    final BaseScreen screen;

    Matrix4 transform = new Matrix4();
    Rectangle viewRect = new Rectangle();
    Rectangle screenRect = new Rectangle();

    ViewportCamera(final BaseScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final Matrix4 computeViewportTransform()
    {
        final float screenWidth = Gdx.graphics.getWidth();
        final float screenHeight = Gdx.graphics.getHeight();

        final Rectangle viewport = viewRect;
        final Rectangle screen = screenRect;

        viewport.set(0, 0, ScreenMetrics.width, ScreenMetrics.height);
        screen.set(0, 0, screenWidth, screenHeight);

        // If fitAspect gives 480x800 in an 800x800 window, the offsets below give x = (800 - 480)
        // / 2 = 160 and y = 0.
        MathUtil.fitAspect(viewport, screen);

        viewport.x = (screenWidth - viewport.width) / 2.0f;
        viewport.y = (screenHeight - viewport.height) / 2.0f;

        // Maps reference coordinates 0..width and 0..height onto the centred pixel rectangle.
        MathUtil.setMatrixScale(transform, ScreenMetrics.width, ScreenMetrics.height, viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height);

        return transform;
    }
}
