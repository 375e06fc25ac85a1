package com.renmenex.popper.screens.game;

import com.badlogic.gdx.m;
import com.renmenex.popper.GameProperties;

public final class PopperScreenFactory {
    public static m create(GameProperties properties, int gameId) {
        PopperScreen popperScreen;
        switch (properties) {
            case POPPER:
            default:
                popperScreen = new PopperScreen(gameId);
                break;
        }
        return popperScreen;
    }

}
