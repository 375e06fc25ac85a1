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

    public AlignedCounterLabel(Align align, com.badlogic.gdx.scenes.scene2d.ui.d.a style) {
        super(style);
        this.align = align;
    }

    @Override
    public final void a(float delta) {
        super.a(delta);
        // re-anchor the label whenever the number of digits changes
        if(digitCount(displayedValue) != lastCount) {
            // RIGHT never shifts here; the label keeps the x it was last given.
            if(align == Align.LEFT)
                super.b(anchorX - e());
            else if(align == Align.CENTER)
                super.b(anchorX - e() / 2f);
            lastCount = digitCount(displayedValue);
        }
    }

    @Override
    public final void a(float x, float y) {
        // Remember the anchor so later width changes are measured from it, not from a shifted
        // position.
        super.a(x, y);
        anchorX = x;
        anchorY = y;
    }

    @Override
    public final void b(float x) {
        // Callers moving the label reset the anchor too; the re-anchoring in a(delta) calls
        // super.b so it leaves the anchor alone.
        super.b(x);
        anchorX = x;
    }
}
