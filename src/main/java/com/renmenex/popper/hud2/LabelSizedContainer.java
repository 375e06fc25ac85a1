package com.renmenex.popper.hud2;

import com.badlogic.gdx.scenes.scene2d.ui.x;

/**
 * Container whose size queries and bounds all delegate to overlay.movesLabel, so it is always
 * sized exactly like that label.
 */
final class LabelSizedContainer extends x {
    final LevelCompleteOverlay overlay;

    LabelSizedContainer(LevelCompleteOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void b(float x, float y, float width, float height) {
        overlay.movesLabel.b(x, y, width,height);
    }

    @Override
    public final float e() {
        return overlay.movesLabel.m();
    }

    @Override
    public final float f() {
        return overlay.movesLabel.n();
    }

    @Override
    public final void l() {
        super.l();
        // Recentres the origin after each layout so scaling is about the label's middle.
        c(e() / 2, f() / 2);
    }

    @Override
    public final float m() {
        return overlay.movesLabel.m();
    }

    @Override
    public final float n() {
        return overlay.movesLabel.n();
    }
}
