/*
 * Click listener that only plays the button press sound; createButton attaches it to new images.
 */
package com.renmenex.popper.gui;

import com.renmenex.popper.Sounds;

final class ButtonSoundListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Sounds.playButtonPress();
    }
}
