/*
 * Main libgdx Game for the app. create() configures logging, queues assets and shows a splash
 * screen whose callback opens the menu. Every screen change through setScreen disposes the
 * replaced screen later on the render thread. On resume, the current screen is stashed in
 * previousScreen and a splash screen reloads assets; ScreenRestoreListener then puts the stashed
 * screen back. Registered ApplicationListeners get each lifecycle call after the Game's own
 * handling.
 */
package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.renmenex.popper.screens.SplashScreen;
import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.DeviceInfo;

// Main class
public final class Navigator extends com.badlogic.gdx.Game {

    // Singleton
    public static Navigator instance;
    public GameEntries gameEntries;

    /**
     * Written by resume() and read by ScreenRestoreListener; it holds the screen that was showing
     * before the reload splash.
     */
    com.badlogic.gdx.Screen previousScreen;
    // Listeners to the game life-cycle
    private com.badlogic.gdx.utils.Array<com.badlogic.gdx.ApplicationListener> listeners;

    // Constructor
    public Navigator() {
        gameEntries = new GameEntries();
        listeners = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.ApplicationListener>();
    }

    @Override
    public final void create() {

        // Configure logging
        Gdx.app.setLogLevel(
                (DeviceInfo.isTestModeActive()) ?
                        com.badlogic.gdx.Application.LOG_DEBUG :
                        com.badlogic.gdx.Application.LOG_NONE);
        // Logs everything only in test mode; otherwise logging is switched off completely.
        Breadcrumbs.log("App create");

        // Singleton
        instance = this;

        // The back key is passed to the app instead of closing it, so screens must handle it
        // themselves.
        Gdx.input.setCatchBackKey(true);

        Assets.queueAssets();

        // Lets libgdx reload managed textures through this asset manager after the graphics
        // context is lost.
        Texture.setAssetManager(Assets.assetManager);

        // Start a new screen
        setScreen(new SplashScreen(
                Assets.assetManager,
                new LoadingDoneListener(this)));

        // Notify listeners
        for (com.badlogic.gdx.ApplicationListener listener : listeners) {
            // Listeners are told about create only after the splash screen is set; a listener
            // added later gets no create call.
            listener.create();
        }

    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        for (com.badlogic.gdx.ApplicationListener listener : listeners) {
            listener.resize(width, height);
        }
    }

    // Removes the listener, compared by identity
    public final void removeListener(com.badlogic.gdx.ApplicationListener listener) {
        // Compares by identity, so an equal but different listener object stays registered.
        listeners.removeValue(listener, true);
    }

    @Override
    public final void setScreen(com.badlogic.gdx.Screen screen) {

        // Dispose the replaced screen later on the render thread
        final com.badlogic.gdx.Screen previous = getScreen();
        // The old screen is captured before the swap so it can be disposed after the new one is
        // shown.
        super.setScreen(screen);
        // Disposal is deferred to a posted runnable so it runs after the current call finishes.
        // Passing the screen already shown would get it disposed.
        Gdx.app.postRunnable(new PreviousScreenDisposer(this, previous));
    }

    // Adds the listener, dropping an earlier registration of it first
    public final void addListener(com.badlogic.gdx.ApplicationListener listener) {
        // Removing first keeps each listener in the list only once, so repeated adds do not cause
        // duplicate calls.
        removeListener(listener);
        listeners.add(listener);
    }

    @Override
    public final void pause() {
        Breadcrumbs.log("App pause");
        super.pause();
        for (com.badlogic.gdx.ApplicationListener listener : listeners) {
            listener.pause();
        }
    }

    @Override
    public final void resume() {

        Breadcrumbs.log("App resume");

        super.resume();

        // Remember the current screen to restore it after reloading
        previousScreen = getScreen();

        for (com.badlogic.gdx.ApplicationListener listener : listeners) {
            listener.resume();
        }

        // Calls super.setScreen directly so the stashed screen is not disposed;
        // ScreenRestoreListener later swaps it back in through setScreen, which disposes this
        // splash screen.
        super.setScreen(new SplashScreen(Assets.assetManager,
                new ScreenRestoreListener(this)));
    }

    @Override
    public final void dispose() {
        Breadcrumbs.log("App dispose");
        // Game.dispose hides the current screen first; listeners are disposed after that.
        super.dispose();
        for (com.badlogic.gdx.ApplicationListener listener : listeners) {
            listener.dispose();
        }
        // Any exception from these calls is swallowed. If disposeAssets throws, the screen is not
        // disposed.
        try {
            Assets.disposeAssets();
            getScreen().dispose();
        } catch (Exception e) {
        }
    }
}
