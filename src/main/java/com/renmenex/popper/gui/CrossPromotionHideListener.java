package com.renmenex.popper.gui;

/**
 * Click on the popup: calls remove() on it and reports false to the owner's callback if one is set.
 */
final class CrossPromotionHideListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final CrossPromotionTask owner;

    CrossPromotionHideListener(CrossPromotionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        owner.actor.remove();
        if(owner.callback != null) owner.callback.onResult(false);
    }
}
