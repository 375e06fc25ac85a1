/*
 * Label whose number eases toward a target each frame. act moves the float current a tenth of the
 * remaining gap and shows it rounded, with prefix and suffix. The text is rebuilt only when the
 * rounded value changes. setValueImmediately jumps straight to a value.
 */
package com.renmenex.popper.gui;

public class CounterLabel extends com.badlogic.gdx.scenes.scene2d.ui.Label {
    protected int target;
    protected float current;
    private String prefix = "";
    public String suffix = "";
    protected int displayedValue;

    public CounterLabel(com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super("", style);
        getText().append(0);
        displayedValue = 0;
    }

    public static int digitCount(int count) {
        // Worked values: 0 gives 1, 999 gives 3 (log10 is about 2.9996), 1000 gives 4; a negative
        // count gives NaN from log10, which casts to 0.
        return count == 0 ? 1 : ((int)(Math.log10(count)+1));
    }

    private void updateDisplay(float newValue) {
        int previousValue = (int)(current+0.5f);
        displayedValue = (int)(newValue+0.5f);
        // Comparing rounded values avoids rebuilding text and invalidating layout on frames where
        // the visible number does not change.
        if(previousValue != displayedValue) {
            getText().setLength(0);
            getText().append(prefix);
            getText().append(displayedValue);
            getText().append(suffix);
            invalidateHierarchy();
        }
        current = newValue;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // From 0 toward 100 current goes 10, 19, 27.1 and so on, and shows 100 once it reaches
        // 99.5.
        updateDisplay(current + (target - current)*.1f);
        if(getText() != null && getText().length() > 0)
            setSize(getPrefWidth(), getPrefHeight()); // keep the label sized to its text
    }

    public final void setTarget(int newTarget) {
        target = newTarget;

    }

    public final void setValueImmediately(int value) {
        target = value;
        // updateDisplay also sets current, so no easing gap remains afterwards.
        updateDisplay(value);
    }
}
