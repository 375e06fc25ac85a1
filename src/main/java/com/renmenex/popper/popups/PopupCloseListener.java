/*
 * Click listener that hides the given popup; PredefinedSizePopup attaches it to its close button.
 */
package com.renmenex.popper.popups;

final class PopupCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final Popup popup;

    PopupCloseListener(final Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        popup.hide();
    }
}
