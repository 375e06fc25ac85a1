/*
 * Creates the menu screen for a game type; the switch has only a default branch, so every value
 * returns a MapScreen built with those properties.
 */
package com.renmenex.popper.screens.menu;

import com.renmenex.popper.GameProperties;
import com.renmenex.popper.screens.BaseScreen;

public final class MenuScreenFactory {
    public static BaseScreen create(GameProperties properties) {
        BaseScreen mapScreen;
        switch (properties) {
            default:
                mapScreen = new MapScreen(properties);
                break;
        }
        return mapScreen;
    }

}
