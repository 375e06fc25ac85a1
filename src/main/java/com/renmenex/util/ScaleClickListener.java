package com.renmenex.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.f;

final class ScaleClickListener extends f {
    final b target;

    ScaleClickListener(b target) {
        this.target = target;
    }

    /**
     * Returns true, and the release handler below puts back the 1.0 values set here.
     */
    @Override
    public final boolean a(InputEvent event, float x, float y, int pointer, int button) {
        this.target.e(0.9F);
        this.target.b(0.95F, 1.0F, 1.0F, 1.0F);
        return true;
    }

    @Override
    public final void b(InputEvent event, float x, float y, int pointer, int button) {
        this.target.e(1.0F);
        this.target.b(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
