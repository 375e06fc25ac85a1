/*
 * Handles the exit screen's share button by firing the shared Callbacks hook and logging a Share
 * event for the exit screen to analytics.
 */
package com.renmenex.popper.screens;

import com.renmenex.popper.Callbacks;
import com.renmenex.popper.services.Analytics;

final class ShareListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ExitScreen screen;

    ShareListener(final ExitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y)
    {
        Callbacks.fire();
        Analytics.logEvent("Share", "Exit screen", "0", 0L);
    }
}
