/*
 * Float math and random helpers for layout and animation: trig wrappers, clamps, a range test,
 * aspect fitting, random values from one shared Random, and a matrix mapping a source area onto a
 * region.
 */
package com.renmenex.util;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public final class MathUtil {
    private static Random random = new Random();

    public static float sine(float angle) {
        return (float) Math.sin(angle);
    }

    public static float cosine(float angle) {
        return (float) Math.cos(angle);
    }

    // Smooth wave going from 0 up to 1 and back to 0 over one unit of progress.
    public static float pulse(float progress) {
        // At progress 0 the sine is -1, giving 0; at 0.5 it is 1, giving 1; at progress 1 it is
        // back to 0.
        return ((float) (Math.sin((6.283185307179586d * progress) + 4.71238898038469d) + 1.0d)) * 0.5f;
    }

    public static boolean inRange(float value, float min, float max) {
        // Both ends are inclusive: 5 is in range for min 5 and max 5.
        return value < min ? false : value <= max;
    }

    public static void fitAspect(Rectangle target, Rectangle source) {
        float targetAspect = target.width / target.height;
        // Keeps target's aspect at the largest size that fits inside source: 2x1 in a 100x100
        // source becomes 100x50, while 1x2 becomes 50x100.
        if (targetAspect < source.width / source.height) {
            target.width = source.height * targetAspect;
            target.height = source.height;
            return;
        }
        target.width = source.width;
        target.height = source.width / targetAspect;
    }

    public static float clampValue(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static float toVisibleScale(float progress) {
        // Maps progress 0..1 to scale 0.2..1, so 0.5 gives 0.6.
        return 0.2f + (0.8f * progress);
    }

    public static float randomFloat() {
        return random.nextFloat();
    }

    public static int randomSmallCount() {
        // Returns 2, 3 or 4.
        return random.nextInt(3) + 2;
    }

    public static float randomFloatInRange(float min, float max) {
        return ((max - min) * random.nextFloat()) + min;
    }

    public static int randomIntUpTo(int max) {
        // max is inclusive, so 3 gives 0 to 3; a negative max makes nextInt throw.
        return random.nextInt(max + 1);
    }

    public static void setMatrixScale(Matrix4 outMatrix, float srcWidth, float srcHeight, float roiMinX, float roiMinY, float roiMaxX, float roiMaxY) {
        // Maps x from 0..srcWidth onto roiMinX..roiMaxX: width 100 with a region of 10..60 gives
        // scale 0.5, so x 100 lands at 60.
        float scaleX = (roiMaxX - roiMinX) / (srcWidth - 0.0f);
        float scaleY = (roiMaxY - roiMinY) / (srcHeight - 0.0f);
        outMatrix.idt();
        outMatrix.translate(roiMinX - (0.0f * scaleX), roiMinY - (scaleY * 0.0f), 0.0f);
        outMatrix.scale(scaleX, scaleY, 1.0f);
    }

    public static float clamp01(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }

    // Values at or below zero give 1, the rest are capped at maxValue.
    public static int clampIndex(int value, int maxValue) {
        if (value <= 0) {
            maxValue = 1;
        } else if (value <= maxValue) {
            maxValue = value;
        }
        return maxValue;
    }
}
