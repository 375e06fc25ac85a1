/*
 * Holds one bubble's board state: colour index, grid column, horizontal position and vertical
 * extent as two edges, each paired with last frame's value so a Verlet step can infer velocity
 * from the difference. The constructor picks the atlas region for the colour and places the tile
 * at rest.
 */
package com.renmenex.popper.popper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;

public final class BubbleTile {
    public int color;
    public float x;
    public float prevX;
    public float top;
    public float prevTop;
    public float bottom;
    public float prevBottom;
    TextureRegion sprite;
    public boolean popped;
    public int column;
    public float popAlpha = 1f;
    public float popScale = 0f;

    public BubbleTile(int color, int col, float x, float y, float radius) {
        this.color = color;
        this.column = col;
        this.x = x;
        this.prevX = this.x;
        setExtent(y, radius);
        this.popped = false;
        // A colour outside 0 to 5 matches no case and leaves sprite null.
        switch(color) {
            case 0:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "red" + GameConfig.emptySuffix);
                break;
            case 1:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "green" + GameConfig.emptySuffix);
                break;
            case 2:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "blue" + GameConfig.emptySuffix);
                break;
            case 3:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "cyan" + GameConfig.emptySuffix);
                break;
            case 4:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "magenta" + GameConfig.emptySuffix);
                break;
            case 5:
                sprite = Assets.atlas.findRegion(GameConfig.newPrefix + "yellow" + GameConfig.emptySuffix);
                break;
        }
    }

    public final float centerY() {
        return (this.top + this.bottom) / 2f;
    }
    /**
     * The edges lie radius either side of y, so top holds the larger value; copying both into the
     * prev fields zeroes the implied vertical velocity. For y 100 and radius 20 the edges are 80
     * and 120.
     */
    public final void setExtent(float y, float radius) {
        this.bottom = y - radius;
        this.prevBottom = bottom;
        this.top = y + radius;
        this.prevTop = top;
    }
}
