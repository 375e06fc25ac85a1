/*
 * Toggles sound from the map screen's audio button through MapScreen.setSoundOn, so the image and
 * the stored setting change together, then reports the new setting to analytics.
 */
package com.renmenex.popper.screens.menu;

import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.SoundAnalytics;
import com.renmenex.popper.Sounds;

final class SoundToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MapScreen screen;

    SoundToggleListener(final MapScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.screen.setSoundOn(!GamePrefs.isSoundEnabled());
        // Reads the setting again after the toggle, so the press sound plays only when sound was
        // just turned on.
        if (GamePrefs.isSoundEnabled()) {
            Sounds.playButtonPress();
        }
        SoundAnalytics.sendSoundProperty();
    }
}
