/*
 * Handles the exit screen's No button by replacing the current screen with a new menu screen that
 * MenuScreenFactory builds for GameProperties.POPPER.
 */
package com.renmenex.popper.screens;

import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.screens.menu.MenuScreenFactory;

final class ExitCancelListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;

    ExitCancelListener(final ExitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y)
    {
        Navigator.instance.setScreen(MenuScreenFactory.create(GameProperties.POPPER));
    }
}
