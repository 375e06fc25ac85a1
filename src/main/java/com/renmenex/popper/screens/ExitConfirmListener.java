package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;

/**
 * Exits the application when the confirm button is clicked.
 */
final class ExitConfirmListener extends com.badlogic.gdx.scenes.scene2d.utils.e
{
    final ExitScreen screen;

    ExitConfirmListener(final ExitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void b()
    {
        Gdx.a.d();
    }
}
