/*
 * Callback for the splash screen that resume() shows. When loading finishes it restores the screen
 * stashed in Navigator.previousScreen.
 */
package com.renmenex.popper;

import com.renmenex.popper.screens.SplashScreen;

// Listener for the event resume
final class ScreenRestoreListener implements SplashScreen.Callback {

    final Navigator game;

    ScreenRestoreListener(Navigator game) {
        this.game = game;
    }

    @Override
    public final void onFinished() {
        // Uses Navigator.setScreen, so the splash screen is disposed afterwards and the restored
        // screen is not.
        game.setScreen(game.previousScreen);
    }
}
