/*
 * Wrapper group whose size, preferred size and color all come from the overlay's movesLabel, so
 * scaling or tinting the wrapper acts on that label.
 */
package com.renmenex.popper.hud2;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

final class LabelSizedContainer extends WidgetGroup {
    final LevelCompleteOverlay overlay;

    LabelSizedContainer(LevelCompleteOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Color is forwarded rather than stored, so when PulseTintAction tints the panel it changes
     * the label's font color.
     */
    @Override
    public final void setColor(float r, float g, float b, float a) {
        overlay.movesLabel.setColor(r, g, b,a);
    }

    @Override
    public final float getWidth() {
        return overlay.movesLabel.getPrefWidth();
    }

    @Override
    public final float getHeight() {
        return overlay.movesLabel.getPrefHeight();
    }

    @Override
    public final void layout() {
        super.layout();
        // Centering the origin on the label's current size makes the pulse scale the panel about
        // its middle, even after the score text changes its width.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public final float getPrefWidth() {
        return overlay.movesLabel.getPrefWidth();
    }

    @Override
    public final float getPrefHeight() {
        return overlay.movesLabel.getPrefHeight();
    }
}
