/*
 * Runs once the first splash screen finishes loading. It completes asset loading, loads the cached
 * cross-promotion config, starts the music loop, and then shows the main menu, in that order.
 */
package com.renmenex.popper;

import com.renmenex.popper.screens.SplashScreen;
import com.renmenex.popper.screens.menu.MenuScreenFactory;
import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.CrossPromotionService;
import com.renmenex.popper.services.MusicLoopHolder;

// Callback run when the initial loading screen is done
final class LoadingDoneListener implements SplashScreen.Callback {

    final Navigator game;

    LoadingDoneListener(Navigator game) {
        this.game = game;
    }

    @Override
    public final void onFinished() {

        Breadcrumbs.log("App onDoneLoading");
        // Must come first, because the services and menu below may read loaded assets.
        Assets.finishLoading();
        CrossPromotionService.loadCachedConfig();

        // Installs a default loop only when none is registered, so a listener set earlier is kept.
        if (MusicLoopHolder.listener == null) {
            MusicLoopHolder.listener = new MusicLoopHolder.LoggingMusicLoop();
        }

        MusicLoopHolder.listener.startLoop();

        // Goes through Navigator.setScreen, which posts disposal of the splash screen being
        // replaced.
        game.setScreen(MenuScreenFactory.create(GameProperties.POPPER));
    }

}
