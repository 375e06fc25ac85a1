/*
 * Timer task that, once run, attaches the hide listener to the popup and the enter listener to the
 * promotion button, so neither reacts to clicks before the task fires. Both listeners read the
 * popup, callback and promotion from this task.
 */
package com.renmenex.popper.gui;

import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.services.CrossPromotionService;

public final class CrossPromotionTask extends Timer.Task {
    final com.badlogic.gdx.scenes.scene2d.Group actor;
    final Callbacks.ResultCallback callback;
    final com.badlogic.gdx.scenes.scene2d.ui.Image button;
    final CrossPromotionService.PromoAd promotion;

    public CrossPromotionTask(com.badlogic.gdx.scenes.scene2d.Group popupWindow, Callbacks.ResultCallback resultCallback, com.badlogic.gdx.scenes.scene2d.ui.Image crossPromoButton, CrossPromotionService.PromoAd promotion) {
        this.actor = popupWindow;
        this.callback = resultCallback;
        this.button = crossPromoButton;
        this.promotion = promotion;
    }

    @Override
    public final void run() {
        // Each run adds another pair of listeners, so running it twice doubles the click handling.
        actor.addListener(new CrossPromotionHideListener(this));
        button.addListener(new CrossPromotionEnterListener(this));
    }
}
