/*
 * Builds, once per frame, the transform that fits the screen's logical viewport into the window
 * and centers it. It reads the logical size from the owning PopperScreen and the window size from
 * Gdx.graphics, then returns one reused matrix.
 */
package com.renmenex.popper.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.renmenex.popper.screens.ScaledGroup;
import com.renmenex.util.MathUtil;

final class FitViewportProjection extends ScaledGroup {
    final PopperScreen screen;
    /**
     * The same matrix instance is returned by every call, so each call overwrites the result a
     * caller got before.
     */
    Matrix4 matrix;
    /**
     * Reused scratch rectangle that starts as the logical size and ends as the fitted, centered
     * area; worldArea holds the window in pixels.
     */
    Rectangle viewportArea;
    Rectangle worldArea;

    FitViewportProjection(final PopperScreen screen) {
        super();
        this.matrix = new Matrix4();
        this.viewportArea = new Rectangle();
        this.worldArea = new Rectangle();
        this.screen = screen;
    }

    @Override
    public Matrix4 computeViewportTransform() {
        final float w = Gdx.graphics.getWidth();
        final float h = Gdx.graphics.getHeight();
        this.viewportArea.set(0.0f, 0.0f, this.screen.viewportWidth, this.screen.viewportHeight);
        this.worldArea.set(0.0f, 0.0f, w, h);
        MathUtil.fitAspect(this.viewportArea, this.worldArea);
        // Center the fitted area on the screen
        this.viewportArea.x = (w - this.viewportArea.width) / 2.0f;
        this.viewportArea.y = (h - this.viewportArea.height) / 2.0f;
        // The logical width and height are passed with the left, bottom, right and top edges of
        // the centered area.
        MathUtil.setMatrixScale(this.matrix, this.screen.viewportWidth, this.screen.viewportHeight, this.viewportArea.x, this.viewportArea.y, this.viewportArea.x + this.viewportArea.width, this.viewportArea.y + this.viewportArea.height);
        return this.matrix;
    }
}
