package com.renmenex.popper.screens.menu;

import com.renmenex.popper.Callbacks;
import com.renmenex.popper.services.Analytics;

final class ShareClickListener extends com.badlogic.gdx.scenes.scene2d.utils.e {
    final MapScreen screen;

    ShareClickListener(final MapScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void b() {
        Analytics.logWatching("Share");
        Callbacks.fire();
        Analytics.logEvent("Share", "Main menu", "0", 0L);
    }
}
