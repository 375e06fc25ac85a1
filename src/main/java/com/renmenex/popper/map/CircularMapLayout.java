/*
 * Precomputes level positions along a path that swings left and right as t rises, keeping only
 * samples far enough from the last kept one, and repeats that list in laps of 1276 units for
 * levels past its end. The constructor fixes the map height from its level index, and getPoint
 * measures y down from that height, so that level sits 70 units above the bottom.
 */
package com.renmenex.popper.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.Assets;

public final class CircularMapLayout implements MapLayout {

    private static final int[] SIGNS = {-1, 1, 1, -1};

    private int levelIndex;
    private float height;
    private Array<Vector2> points;

    public CircularMapLayout(int levelIndex) {
        this.levelIndex = levelIndex;

        points = new Array<Vector2>(1500);
        float lastT = 0.0F;
        float lastX = 60.0F;
        // samples a path of alternating half circles and keeps points spaced at least 140 apart
        for (int i = 0; i < 1500; ++i) {
            // 1500 steps of 0.85066664 cover about 1276 in t, one lap height.
            double t = 0.85066664F * i;
            double center = Math.floor((106.33333587646484 + t) / 212.6666717529297) * 2.0 * 106.33333587646484;
            double sign = SIGNS[(int) (t / 106.33333587646484 % 4.0)];
            double x = Math.sqrt(11306.7783203125 - (t - center) * (t - center)) * sign / 106.33333587646484 * 180.0 + 240.0;
            if ((lastX - x) * (lastX - x) + (lastT - t) * (lastT - t) < 19600.0)
                continue;
            lastX = (float) x;
            lastT = (float) t;

            points.add(new Vector2((float) x, (float) t));
        }

        int count = points.size;
        this.height = points.get(levelIndex % count).y + (levelIndex / count) * 1276.0F + 70.0F;
    }

    @Override
    public Texture getTexture() {
        return Assets.assetManager.get("circular-map.png");
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public Vector2 getPoint(int index) {
        float lapHeight = 1276.0F;

        int count = points.size;

        // The index wraps modulo count, and each full wrap adds one lap of 1276 before flipping y.
        return new Vector2(points.get(index % count).x, height - ((index / count) * lapHeight + points.get(index % count).y));
    }

}
