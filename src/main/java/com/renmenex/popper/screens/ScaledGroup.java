/*
 * Root group that, on every act, reads a 4x4 viewport transform from its subclass and copies its
 * translation and per-axis scale onto its own position and scale, then acts its children. Each
 * scale is the absolute diagonal entry when the row holds no off-axis terms; otherwise it is the
 * length of that row's three entries.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ScaledGroup extends Group
{
    private Vector3 position = new Vector3();

    public abstract Matrix4 computeViewportTransform();

    @Override
    public final void act(final float delta)
    {
        // Setup matrix

        final Matrix4 transform = computeViewportTransform();

        // translation components
        position.x = transform.val[12];
        position.y = transform.val[13];
        position.z = transform.val[14];

        float scaleX;
        float scaleY;

        if (MathUtils.isZero(transform.val[4]) && MathUtils.isZero(transform.val[8]))// check if there is no rotation
        {
            scaleX = Math.abs(transform.val[0]);
        }
        else
        {
            // Example: entries 0.6, 0.8 and 0 give a scale of 1.0.
            scaleX = (float) Math.sqrt(transform.val[0] * transform.val[0] + transform.val[4] * transform.val[4] + transform.val[8] * transform.val[8]);
        }

        if (MathUtils.isZero(transform.val[1]) && MathUtils.isZero(transform.val[9]))// check if there is no rotation
        {
            scaleY = Math.abs(transform.val[5]);
        }
        else
        {
            scaleY = (float) Math.sqrt(transform.val[1] * transform.val[1] + transform.val[5] * transform.val[5] + transform.val[9] * transform.val[9]);
        }

        setScale(scaleX, scaleY);
        setPosition(position.x, position.y);

        // Children act after the group's transform is set, so they see this frame's scale and
        // position.
        super.act(delta);
    }
}
