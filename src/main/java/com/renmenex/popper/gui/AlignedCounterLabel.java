package com.renmenex.popper.gui;

/**
 * Label that keeps a fixed anchor point while its digit count changes, so the text grows away from
 * the anchor for LEFT and evenly for CENTER.
 */
public final class AlignedCounterLabel extends CounterLabel {
    public enum Align {RIGHT, LEFT, CENTER}
    protected float anchorX;
    protected float anchorY;
    protected float lastCount = 0;
    protected Align align;

    public AlignedCounterLabel(Align align, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(style);
        this.align = align;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // re-anchor the label whenever the number of digits changes
        if(digitCount(displayedValue) != lastCount) {
            // RIGHT never shifts here; the label keeps the x it was last given.
            if(align == Align.LEFT)
                super.setX(anchorX - getWidth());
            else if(align == Align.CENTER)
                super.setX(anchorX - getWidth() / 2f);
            lastCount = digitCount(displayedValue);
        }
    }

    @Override
    public final void setPosition(float x, float y) {
        // Remember the anchor so later width changes are measured from it, not from a shifted
        // position.
        super.setPosition(x, y);
        anchorX = x;
        anchorY = y;
    }

    @Override
    public final void setX(float x) {
        // Callers moving the label reset the anchor too; the re-anchoring in act(delta) calls
        // super.setX so it leaves the anchor alone.
        super.setX(x);
        anchorX = x;
    }
}
