/*
 * On click, records a share action with two analytics calls and fires the shared Callbacks hook
 * between them.
 */
package com.renmenex.popper.screens.menu;

import com.renmenex.popper.Callbacks;
import com.renmenex.popper.services.Analytics;

final class ShareClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MapScreen screen;

    ShareClickListener(final MapScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Analytics.logWatching("Share");
        Callbacks.fire();
        // Event labeled with the main menu as its source and a zero value.
        Analytics.logEvent("Share", "Main menu", "0", 0L);
    }
}
