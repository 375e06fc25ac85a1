package com.renmenex.popper.gui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.renmenex.popper.Assets;
import com.renmenex.util.ActorUtils;

/**
 * Builds atlas-backed buttons that scale on press and play the click sound.
 */
public final class ButtonFactory extends ActorUtils {
    public static com.badlogic.gdx.scenes.scene2d.ui.Image createButton(String btnText, float x, float y) {
        // btnText is the atlas region name, not text drawn on the button.
        TextureAtlas.AtlasRegion unpressed = Assets.skin.getAtlas().findRegion(btnText);
        com.badlogic.gdx.scenes.scene2d.ui.Image butchen = new com.badlogic.gdx.scenes.scene2d.ui.Image(unpressed);
        ActorUtils.addPressScale(butchen);
        butchen.setPosition(x, y);
        butchen.addListener(new ReturnClickListener());
        return butchen;
    }

    /**
     * Adds press scaling and the click sound to any actor already created.
     */
    public static void addClickListener(com.badlogic.gdx.scenes.scene2d.Actor komponent) {
        ActorUtils.addPressScale(komponent);
        komponent.addListener(new ExitClickListener());
    }
}
