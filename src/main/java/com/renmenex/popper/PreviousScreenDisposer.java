/*
 * Runnable posted by Navigator.setScreen to dispose the screen that was replaced, after the switch
 * has finished.
 */
package com.renmenex.popper;

// Runnable for disposing previous screen
final class PreviousScreenDisposer implements Runnable {

    final Navigator game;
    final com.badlogic.gdx.Screen previousScreen;

    PreviousScreenDisposer(Navigator game, com.badlogic.gdx.Screen previous) {
        this.game = game;
        previousScreen = previous;
    }

    @Override
    public final void run() {
        // The first screen set has no predecessor, so previous can be null here.
        if (previousScreen != null) {
            previousScreen.dispose();
        }
    }
}
