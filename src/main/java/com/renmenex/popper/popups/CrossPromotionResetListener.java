/*
 * Application listener registered by CrossPromotionPopup. On dispose it sets every shared shown
 * flag back to false, stops the hud and clears the owner's firstRun, so promotions can appear
 * again.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.ApplicationAdapter;
import com.renmenex.popper.hud.Hud;

final class CrossPromotionResetListener extends ApplicationAdapter {
    final CrossPromotionPopup owner;
    final Hud hud;

    CrossPromotionResetListener(final CrossPromotionPopup owner, final Hud hud) {
        this.owner = owner;
        this.hud = hud;
    }

    @Override
    public final void dispose() {
        for (final String key : CrossPromotionPopup.shownPopups.keySet()) {
            CrossPromotionPopup.shownPopups.put(key, false);
        }
        hud.stop();
        owner.firstRun = false;
    }
}
