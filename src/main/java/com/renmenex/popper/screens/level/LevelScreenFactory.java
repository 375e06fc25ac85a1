/*
 * Creates the level screen for a game type and id; every type yields a PopperScreen for the given
 * id.
 */
package com.renmenex.popper.screens.level;

import com.badlogic.gdx.Screen;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.screens.game.PopperScreen;

public final class LevelScreenFactory {
    public static Screen create(GameProperties properties, int gameId) {
        PopperScreen popperScreen;
        // The default case shares the POPPER branch, so any other properties value also gets a
        // popper screen.
        switch (properties) {
            case POPPER:
            default:
                popperScreen = new PopperScreen(gameId);
                break;
        }
        return popperScreen;
    }

}
