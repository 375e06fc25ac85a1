/*
 * On click, logs a rate action to analytics and then opens a fixed address through
 * Gdx.net.openURI.
 */
package com.renmenex.popper.screens.menu;

import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.DeviceInfo;

final class RateClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MapScreen screen;

    RateClickListener(final MapScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Analytics.logWatching("Rate");
        DeviceInfo.getCurrentAppId();

        // The address is assembled by string concatenation and does not depend on the click
        // position or the screen.
        com.badlogic.gdx.Gdx.net.openURI("http://play.google.com/store/apps/details?id=" + "com.renmenex.pop"+'.'+"crush");
    }
}
