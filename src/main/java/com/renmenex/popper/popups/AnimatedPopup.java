package com.renmenex.popper.popups;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.a.n;
import com.badlogic.gdx.scenes.scene2d.e;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.hud.Hud;
import com.renmenex.util.events.BaseEvent;

/**
 * Popup base with a full-area background root that scales in on show.
 */
abstract class AnimatedPopup extends Popup {
    protected boolean shown;
    public final float scaleFactor;
    protected e root;

    AnimatedPopup(final Hud hud) {
        super(hud);
        this.shown = false;
        this.scaleFactor = 0.5f;

        com.badlogic.gdx.scenes.scene2d.ui.c background = new com.badlogic.gdx.scenes.scene2d.ui.c(Assets.backgroundTexture);
        // The background is offset by one reference size and sized three times it, so it covers
        // beyond the screen and takes the touches.
        background.a(-GameConfig.referenceWidth, -GameConfig.referenceHeight);
        background.b(GameConfig.referenceWidth * 3.0F, GameConfig.referenceHeight * 3.0F);
        background.f_3 = Touchable.enabled;

        e root = new e();
        root.b(background);
        this.root = root;
    }

    @Override
    public void hide() {
        this.shown = false;
        this.root.o_();
    }

    @Override
    public void show(final BaseEvent event) {
        this.shown = true;
        // The before values are zero and the after values 1 and 0.5, which drive the scale action
        // applied to root.
        com.badlogic.gdx.scenes.scene2d.a.c beforeAction = new com.badlogic.gdx.scenes.scene2d.a.c();
        beforeAction.d = 0.0f;
        beforeAction.f = 0.0f;
        com.badlogic.gdx.scenes.scene2d.a.c afterAction = new com.badlogic.gdx.scenes.scene2d.a.c();
        afterAction.d = 1.0f;
        afterAction.f = 0.5f;
        n scaleAction = new n(beforeAction, afterAction);
        this.root.a(scaleAction);
        // Root gets its action before it is added, so the animation starts as soon as it appears.
        this.b(this.root);
    }

    public boolean isShown() {
        return this.shown;
    }
}
