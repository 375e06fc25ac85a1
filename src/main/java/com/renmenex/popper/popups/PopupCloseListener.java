package com.renmenex.popper.popups;

/**
 * Click listener that hides the given popup.
 */
final class PopupCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.e {
    final Popup popup;

    PopupCloseListener(final Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void b() {
        popup.hide();
    }
}
