package com.renmenex.popper.popups;

import com.badlogic.gdx.ApplicationAdapter;
import com.renmenex.popper.hud.Hud;

/**
 * Listener that clears all shown flags, tells the hud a popup was hidden and clears the owner's
 * first-run flag.
 */
final class CrossPromotionTask extends ApplicationAdapter {
    final CrossPromotionPopup owner;
    final Hud game;

    CrossPromotionTask(final CrossPromotionPopup owner, final Hud game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public final void dispose() {
        // Only values change while iterating keySet, so the map is not structurally modified.
        for (final String key : CrossPromotionPopup.shownPopups.keySet()) {
            CrossPromotionPopup.shownPopups.put(key, false);
        }
        game.stop();
        owner.firstRun = false;
    }
}
