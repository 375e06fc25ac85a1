package com.renmenex.popper.gui;

import com.badlogic.gdx.graphics.g2d.m;
import com.renmenex.popper.Assets;
import com.renmenex.util.ActorUtils;

/**
 * Builds atlas-backed buttons that scale on press and play the click sound.
 */
public final class ButtonFactory extends ActorUtils {
    public static com.badlogic.gdx.scenes.scene2d.ui.c createButton(String btnText, float x, float y) {
        // btnText is the atlas region name, not text drawn on the button.
        m.a unpressed = Assets.skin.atlas.a(btnText);
        com.badlogic.gdx.scenes.scene2d.ui.c butchen = new com.badlogic.gdx.scenes.scene2d.ui.c(unpressed);
        ActorUtils.addPressScale(butchen);
        butchen.a(x, y);
        butchen.a(new ReturnClickListener());
        return butchen;
    }

    /**
     * Adds press scaling and the click sound to any actor already created.
     */
    public static void addClickListener(com.badlogic.gdx.scenes.scene2d.b komponent) {
        ActorUtils.addPressScale(komponent);
        komponent.a(new ExitClickListener());
    }
}
