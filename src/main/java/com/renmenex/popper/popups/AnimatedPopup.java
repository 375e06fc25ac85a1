/*
 * Base popup that owns a root group holding an oversized background image and fades that root in
 * on show. show sets shown, runs an instant alpha 0 step followed by a 0.5 second fade to 1 on
 * root, and adds root as a child. hide clears shown and detaches root. Subclasses read isShown to
 * learn whether root is currently attached.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.hud.Hud;
import com.renmenex.util.events.BaseEvent;

abstract class AnimatedPopup extends Popup {
    protected boolean shown;
    public final float scaleFactor;
    protected Group root;

    AnimatedPopup(final Hud hud) {
        super(hud);
        this.shown = false;
        this.scaleFactor = 0.5f;

        com.badlogic.gdx.scenes.scene2d.ui.Image background = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.backgroundTexture);
        // The background spans three reference sizes, starting one reference width and height
        // below and left of the origin; with a 480x800 reference it covers -480..960 by
        // -800..1600. Because it is touchable, touches that land on it reach it and not the actors
        // behind the popup.
        background.setPosition(-GameConfig.referenceWidth, -GameConfig.referenceHeight);
        background.setSize(GameConfig.referenceWidth * 3.0F, GameConfig.referenceHeight * 3.0F);
        background.setTouchable(Touchable.enabled);

        Group root = new Group();
        root.addActor(background);
        this.root = root;
    }

    @Override
    public void hide() {
        this.shown = false;
        this.root.remove();
    }

    @Override
    public void show(final BaseEvent event) {
        this.shown = true;
        // The before values are zero and the after values 1 and 0.5, which drive the fade action
        // applied to root.
        com.badlogic.gdx.scenes.scene2d.actions.AlphaAction beforeAction = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
        beforeAction.setAlpha(0.0f);
        beforeAction.setDuration(0.0f);
        com.badlogic.gdx.scenes.scene2d.actions.AlphaAction afterAction = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
        afterAction.setAlpha(1.0f);
        afterAction.setDuration(0.5f);
        // Each show adds a new sequence, so root starts again from fully transparent every time.
        this.root.addAction(new SequenceAction(beforeAction, afterAction));
        this.addActor(this.root);
    }

    public boolean isShown() {
        return this.shown;
    }
}
