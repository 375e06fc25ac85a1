/*
 * Handles the exit screen's Yes button by asking the libGDX application to quit through
 * Gdx.app.exit.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;

final class ExitConfirmListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;

    ExitConfirmListener(final ExitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y)
    {
        Gdx.app.exit();
    }
}
