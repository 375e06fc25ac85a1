package com.renmenex.popper.screens;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.s;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ScaledGroup extends Group
{
    private Vector3 position = new Vector3();

    public abstract Matrix4 computeTransform();

    /**
     * Before acting, the group copies scale and translation from the current transform, so it
     * follows window resizes every frame.
     */
    @Override
    public final void a(final float delta)
    {
        // Setup matrix

        final Matrix4 transform = computeTransform();

        // translation components
        position.a = transform.b[12];
        position.b = transform.b[13];
        position.c = transform.b[14];

        float scaleX;
        float scaleY;

        // With zero off-diagonal terms, the diagonal alone is the scale. Otherwise the column
        // length is used, which also ignores any rotation.
        if (s.f(transform.b[4]) && s.f(transform.b[8]))// check if there is no rotation
        {
            scaleX = Math.abs(transform.b[0]);
        }
        else
        {
            scaleX = (float) Math.sqrt(transform.b[0] * transform.b[0] + transform.b[4] * transform.b[4] + transform.b[8] * transform.b[8]);
        }

        if (s.f(transform.b[1]) && s.f(transform.b[9]))// check if there is no rotation
        {
            scaleY = Math.abs(transform.b[5]);
        }
        else
        {
            scaleY = (float) Math.sqrt(transform.b[1] * transform.b[1] + transform.b[5] * transform.b[5] + transform.b[9] * transform.b[9]);
        }

        // The z translation is read but unused; only x and y move the group.
        d(scaleX, scaleY);
        a(position.a, position.b);

        super.a(delta);
    }
}
