/*
 * Handles key presses on the game screen's stage. Back or delete fires an exit event that carries
 * the current level, switches to the menu map and plays the back sound. In test mode, N restarts
 * the same game on a new screen. T, W and E fire target-reached, swap and dead-end events with
 * fixed sample values, so their listeners can be exercised without playing.
 */
package com.renmenex.popper.screens.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.Sounds;
import com.renmenex.popper.events.ReachDeadEndEvent;
import com.renmenex.popper.events.ReachTargetEvent;
import com.renmenex.popper.events.SwapEvent;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.screens.menu.MenuScreenFactory;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.util.events.ExitGameEvent;
import com.renmenex.util.events.PooledEvent;

final class PopperKeyListener extends InputListener {
    /**
     * Screen whose game, game id and event bus the key actions read; it is set once in the
     * constructor.
     */
    final PopperScreen screen;

    PopperKeyListener(final PopperScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean keyDown(final InputEvent event, final int keycode) {
        switch (keycode) {
            // Back and delete keys leave the game for the menu
            case Input.Keys.BACK:
            case Input.Keys.DEL: {
                final PopperGame game = this.screen.game;
                // The exit event is obtained through PooledEvent rather than constructed, and its
                // count field carries the game's level id.
                final ExitGameEvent exitEvent = PooledEvent.obtain(ExitGameEvent.class);
                exitEvent.count = game.levelId;
                game.eventBus.fire(exitEvent);
                Navigator.instance.setScreen(MenuScreenFactory.create(GameProperties.POPPER));
                Sounds.playButtonBack();
                break;
            }
            // Debug shortcuts, only active in test mode
            default: {
                // Every debug branch checks test mode again, so in normal play any key other than
                // back or delete falls through to the final break and does nothing.
                if (DeviceInfo.isTestModeActive() && keycode == Input.Keys.N) {
                    // Builds a fresh screen for the same game id, which constructs a new
                    // PopperGame and so restarts the level.
                    Navigator.instance.setScreen(new PopperScreen(this.screen.gameId));
                    break;
                }
                if (DeviceInfo.isTestModeActive() && keycode == Input.Keys.T) {
                    final ReachTargetEvent targetEvent = PooledEvent.obtain(ReachTargetEvent.class);
                    // Fixed sample values, with the score set above targetScore.
                    targetEvent.score = 5649;
                    targetEvent.targetScore = 5226;
                    this.screen.events.fire(targetEvent);
                    break;
                }
                if (DeviceInfo.isTestModeActive() && keycode == Input.Keys.W) {
                    final SwapEvent swapEvent = PooledEvent.obtain(SwapEvent.class);
                    swapEvent.level = this.screen.gameId;
                    swapEvent.score = 5649;
                    swapEvent.targetScore = 5226;
                    // The swap and dead-end events carry the same sample score pair plus 50 moves
                    // with 10 left.
                    swapEvent.moves = 50;
                    swapEvent.movesLeft = 10;
                    this.screen.events.fire(swapEvent);
                    break;
                }
                if (DeviceInfo.isTestModeActive() && keycode == Input.Keys.E) {
                    final ReachDeadEndEvent deadEndEvent = PooledEvent.obtain(ReachDeadEndEvent.class);
                    deadEndEvent.level = this.screen.gameId;
                    deadEndEvent.score = 5649;
                    deadEndEvent.targetScore = 5226;
                    deadEndEvent.moves = 50;
                    deadEndEvent.movesLeft = 10;
                    this.screen.events.fire(deadEndEvent);
                    break;
                }
                break;
            }
        }
        // Returns false for every key, so this listener never marks the key event as handled.
        return false;
    }
}
