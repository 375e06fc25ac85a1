package com.renmenex.popper;

import com.badlogic.gdx.f;
import com.badlogic.gdx.graphics.Texture;
import com.renmenex.popper.screens.SplashScreen;
import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.DeviceInfo;

// Main class
public final class Navigator extends com.badlogic.gdx.e_2 {

    // Singleton
    public static Navigator instance;
    public GameEntries gameEntries;

    com.badlogic.gdx.m previousScreen;
    // Listeners to the game life-cycle
    private com.badlogic.gdx.utils.a_2<com.badlogic.gdx.b_2> listeners;

    // Constructor
    public Navigator() {
        gameEntries = new GameEntries();
        listeners = new com.badlogic.gdx.utils.a_2<com.badlogic.gdx.b_2>();
    }

    /**
     * The order matters: instance is set before the assets are queued, the textures get the asset
     * manager, and listeners are told only after the splash screen is shown.
     */
    @Override
    public final void a() {

        // Configure logging
        f.a.a(
                (DeviceInfo.isTestModeActive()) ?
                        3 :
                        0);
        Breadcrumbs.log("App create");

        // Singleton
        instance = this;

        f.d.h();

        Assets.queueAssets();

        Texture.a(Assets.assetManager);

        // Start a new screen
        a(new SplashScreen(
                Assets.assetManager,
                new LoadingDoneListener(this)));

        // Notify listeners
        for (com.badlogic.gdx.b_2 listener : listeners) {
            listener.a();
        }

    }

    @Override
    public final void a(int width, int height) {
        super.a(width, height);
        for (com.badlogic.gdx.b_2 listener : listeners) {
            listener.a(width, height);
        }
    }

    // Removes the listener, compared by identity
    public final void removeListener(com.badlogic.gdx.b_2 listener) {
        listeners.c(listener, true);
    }

    /**
     * The old screen is disposed by a posted runnable, so it is not torn down while the current
     * frame may still be using it.
     */
    @Override
    public final void a(com.badlogic.gdx.m screen) {

        // Dispose the replaced screen later on the render thread
        final com.badlogic.gdx.m previous = f();
        super.a(screen);
        f.a.a(new PreviousScreenDisposer(this, previous));
    }

    // Adds the listener, dropping an earlier registration of it first
    public final void addListener(com.badlogic.gdx.b_2 listener) {
        // Removing first means a listener is never registered twice, so it gets one callback per
        // event.
        removeListener(listener);
        listeners.a(listener);
    }

    @Override
    public final void c() {
        Breadcrumbs.log("App pause");
        super.c();
        for (com.badlogic.gdx.b_2 listener : listeners) {
            listener.c();
        }
    }

    @Override
    public final void d() {

        Breadcrumbs.log("App resume");

        super.d();

        // Remember the current screen to restore it after reloading
        previousScreen = f();

        for (com.badlogic.gdx.b_2 listener : listeners) {
            listener.d();
        }

        // Calls the parent directly, skipping this class's override, so the remembered screen is
        // not disposed and can still be restored.
        super.a(new SplashScreen(Assets.assetManager,
                new ScreenRestoreListener(this)));
    }

    @Override
    public final void e() {
        Breadcrumbs.log("App dispose");
        super.e();
        for (com.badlogic.gdx.b_2 listener : listeners) {
            listener.e();
        }
        // Failures during disposal are ignored, so shutdown carries on.
        try {
            Assets.disposeAssets();
            f().c();
        } catch (Exception e) {
        }
    }
}
