/*
 * Next-level button handler. A click starts level levelId + 1, so level 7 leads to level 8. The
 * overlay shows this button only when levelId differs from PopperGame.lastLevel().
 */
package com.renmenex.popper.hud2;

import com.renmenex.popper.popper.PopperGame;

final class NextLevelClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final LevelCompleteOverlay overlay;
    final PopperGame game;

    NextLevelClickListener(LevelCompleteOverlay overlay, PopperGame game) {
        this.overlay = overlay;
        this.game = game;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        game.startLevel(game.levelId + 1);
    }
}
