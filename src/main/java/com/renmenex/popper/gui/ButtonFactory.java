/*
 * Makes actors behave as buttons: each gets the shared press-scale effect and a click sound.
 * createButton builds a positioned Image from a skin atlas region, while addClickListener applies
 * the same treatment to an existing actor.
 */
package com.renmenex.popper.gui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.renmenex.popper.Assets;
import com.renmenex.util.ActorUtils;

public final class ButtonFactory extends ActorUtils {
    public static com.badlogic.gdx.scenes.scene2d.ui.Image createButton(String regionName, float x, float y) {
        // regionName is the atlas region name, not text drawn on the button.
        TextureAtlas.AtlasRegion unpressed = Assets.skin.getAtlas().findRegion(regionName);
        com.badlogic.gdx.scenes.scene2d.ui.Image button = new com.badlogic.gdx.scenes.scene2d.ui.Image(unpressed);
        ActorUtils.addPressScale(button);
        button.setPosition(x, y);
        button.addListener(new ButtonSoundListener());
        return button;
    }

    /**
     * Uses ActorSoundListener rather than ButtonSoundListener; both only play the press sound.
     */
    public static void addClickListener(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        ActorUtils.addPressScale(actor);
        actor.addListener(new ActorSoundListener());
    }
}
