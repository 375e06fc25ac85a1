/*
 * Replay button handler. Each click logs, reports the restart to the ad SDK with the current
 * activity and sends an analytics event labelled with the level id. Only then does it restart the
 * level.
 */
package com.renmenex.popper.hud2;

import android.util.Log;

import com.zalririx.bubbles.main.JellyBubblePopApplication;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.services.Analytics;
import com.t.wew.noo.AdSdk;

final class RestartClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final LevelCompleteOverlay overlay;
    final PopperGame game;

    RestartClickListener(LevelCompleteOverlay overlay, PopperGame game) {
        this.overlay = overlay;
        this.game = game;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Log.e("TSSDK-NOVA","打点-Restart点击");
        AdSdk.getInstance().onRestartClick(JellyBubblePopApplication.getActivity());
        Log.e("TAGLOG","Popper Restart--->Lcom/renmenex/popper/d/e;--> b()V ");
        JellyBubblePopApplication.getActivity();
        // The level id becomes the event label through concatenation with an empty string.
        Analytics.logEvent("Popper Restart", "" + game.levelId, "", 0L);
        // Restart comes last, so the SDK and analytics calls above see the level id before
        // restartLevel runs.
        game.restartLevel();
    }
}
