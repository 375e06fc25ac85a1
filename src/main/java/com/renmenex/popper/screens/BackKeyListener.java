/*
 * Listens on a screen's stage for the Android back key or the delete key, plays the back-button
 * sound and hands control to the screen's own onBackPressed.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Input;
import com.renmenex.popper.Sounds;

final class BackKeyListener extends com.badlogic.gdx.scenes.scene2d.InputListener
{
    final BaseScreen screen;

    BackKeyListener(final BaseScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(final com.badlogic.gdx.scenes.scene2d.InputEvent event, final int keycode)
    {
        // back or delete key
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL)
        {
            Sounds.playButtonBack();

            screen.onBackPressed();
        }

        // Returning false leaves the event unhandled, so other listeners on the stage still
        // receive the same key.
        return false;
    }
}
