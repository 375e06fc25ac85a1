/*
 * Result callback that stores the result in the popup's visible flag, then starts the hud on true
 * or stops it on false.
 */
package com.renmenex.popper.popups;

import com.renmenex.popper.gui.Callbacks;

final class CrossPromotionToggleListener implements Callbacks.ResultCallback {
    final CrossPromotionPopup popup;

    CrossPromotionToggleListener(final CrossPromotionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onResult(final boolean result) {
        popup.visible = result;
        if (popup.visible) {
            popup.game.start();
        } else {
            popup.game.stop();
        }
    }
}
