package com.renmenex.popper.gui;

import com.renmenex.popper.Sounds;

/**
 * Click listener that only plays the button sound.
 */
final class ExitClickListener extends com.badlogic.gdx.scenes.scene2d.utils.e {
    @Override
    public final void b() {
        Sounds.playButtonPress();
    }
}
