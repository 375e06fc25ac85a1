package com.renmenex.popper.screens.game;

import com.badlogic.gdx.f;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.renmenex.popper.screens.ScaledGroup;
import com.renmenex.util.MathUtil;

final class FitViewportProjection extends ScaledGroup {
    final PopperScreen screen;
    Matrix4 matrix;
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
    public Matrix4 computeTransform() {
        final float w = f.b.a();
        final float h = f.b.b();
        this.viewportArea.a(0.0f, 0.0f, this.screen.viewportWidth, this.screen.viewportHeight);
        this.worldArea.a(0.0f, 0.0f, w, h);
        MathUtil.fitAspect(this.viewportArea, this.worldArea);
        // Center the fitted area on the screen
        this.viewportArea.c = (w - this.viewportArea.e) / 2.0f;
        this.viewportArea.d = (h - this.viewportArea.f) / 2.0f;
        MathUtil.setMatrixScale(this.matrix, this.screen.viewportWidth, this.screen.viewportHeight, this.viewportArea.c, this.viewportArea.d, this.viewportArea.c + this.viewportArea.e, this.viewportArea.d + this.viewportArea.f);
        return this.matrix;
    }
}
