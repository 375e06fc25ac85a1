/*
 * Undo button handler that also drives two ad counters. Each click first advances this instance's
 * ad counter and the shared static undoAdClickCount. A lost game is then restarted instead of
 * undone. Otherwise, if snapshots exist, the latest GridSnapshot is popped and copied into the
 * LevelState grid, score and moves are restored, and score and undo events are fired on the game's
 * bus.
 */
package com.renmenex.popper.hud2;

import android.util.Log;

import com.zalririx.bubbles.main.GameActivity;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.events.UndoEvent;
import com.renmenex.popper.popper.BubbleTile;
import com.renmenex.popper.popper.LevelState;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.UpdateScoreEvent;
import com.t.wew.noo.AdSdk;

final class UndoClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final LevelCompleteOverlay overlay;
    final PopperGame game;

    /**
     * Shared by all instances; UndoAdLoadRunnable loads an ad when it is a multiple of 5 and
     * resets it to 0.
     */
    public static int  undoAdClickCount=0;
    /**
     * Per instance and starting at 1, so the count seen by openAD equals the click number.
     */
    int clickCount=1;

    // Shows an ad on every fifth call.
    public void openAD(){
        // Clicks 1 to 4 see 1 to 4 and skip; click 5 sees 5 and shows the ad, then click 10, and
        // so on.
        if(clickCount%5==0){
            Log.d("TSSDK-NOVA","OK-showAD");
            AdSdk.getInstance().showAd(GameActivity.ctx);
        }
        clickCount++;
        Log.d("TSSDK-NOVA","NO");
        Log.d("TSSDK-NOVA",""+clickCount);
    }

    UndoClickListener(LevelCompleteOverlay overlay, PopperGame game) {
        this.overlay = overlay;
        this.game = game;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent inputEvent, float x, float y) {
        Log.e("TSSDK-NOVA","打点-undo点击");
        openAD();
        undoAdClickCount++;
        // A lost game is restarted rather than stepping back a snapshot; when the stack is empty
        // the click only counts toward ads.
        if (game.state == PopperGame.State.LOST) {
            game.restartLevel();
        } else if (game.undoStack.size > 0) {
                {
                    // Undoing while shots are pending counts one undo spree and clears them.
                    if (game.shots > 0) {
                        ++game.undoSprees;
                        game.shots = 0;
                    }

                    // Last in, first out: the most recently saved state is restored first.
                    PopperGame.GridSnapshot snapshot = game.undoStack.pop();
                    {
                        LevelState settler = game.settler;
                        BubbleTile[][] tiles = snapshot.cells;
                        // Replaces the settler grid with the snapshot. Rows whose targets changed
                        // are flagged in settling.
                        settler.ready = true;
                        // The snapshot's array becomes the live grid itself; the reference is
                        // assigned and not copied.
                        settler.tiles = tiles;

                        for (int row = 0; row < GameConfig.rows; row++) {
                            // Each row's list is rebuilt from scratch in column order, skipping
                            // empty cells.
                            settler.cellLists[row].clear();
                            settler.settling[row] = false;

                            for (int col = 0; col < GameConfig.columns; col++) {
                                BubbleTile newData = tiles[row][col];

                                // Reference comparison: a row settles only if some cell now holds
                                // a different tile object than its target.
                                if (settler.targets[row][col] != newData) {
                                    settler.targets[row][col] = newData;
                                    settler.settling[row] = true;
                                }

                                if (newData != null) {
                                    settler.cellLists[row].add(newData);
                                    // A tile popped after the snapshot was taken has its pop alpha
                                    // and scale zeroed and is placed again with setExtent, using
                                    // its column's x and half the cell size.
                                    if (newData.popped) {
                                        newData.popAlpha = 0f;
                                        newData.popScale = 0f;
                                        newData.setExtent(settler.host.columnX(col), settler.host.cellSize / 2f);
                                    }
                                    newData.popped = false;
                                    newData.column = row;
                                }
                            }

                        }
                    }
                    // Score and moves go back to their values at the time of the snapshot.
                    game.score = snapshot.score;
                    game.moves = snapshot.moves;

                    {
                        // Both events come from the pool; the score update is fired before
                        // UndoEvent.
                        UpdateScoreEvent event = PooledEvent.obtain(UpdateScoreEvent.class);
                        event.score = game.score;
                        game.eventBus.fire(event);
                    }
                    {
                        UndoEvent event = PooledEvent.obtain(UndoEvent.class);
                        game.eventBus.fire(event);
                    }
                }
            }
    }
}
