/*
 * Shows a promotion image with a close button over a background that blocks touches, once per key
 * until the shown flags are reset. A static map shared by all instances records, per key, whether
 * a promotion was shown. Once any popup actually displays, every key is marked shown, and
 * CrossPromotionResetListener sets them all back to false on dispose. show builds the window only
 * when the key is unshown, this is not the first run and the free-ads preference is off.
 * Visibility is tracked through CrossPromotionToggleListener, which starts or stops the hud.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.gui.Callbacks;
import com.renmenex.popper.gui.DismissTask;
import com.renmenex.popper.gui.HideClickListener;
import com.renmenex.popper.gui.CrossPromotionTask;
import com.renmenex.popper.hud.Hud;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.popper.services.Analytics;
import com.renmenex.popper.services.CrossPromotionService;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.util.events.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public final class CrossPromotionPopup extends Popup {
    /**
     * Holds the window built by the last show, or null when no promo was picked; hide touches it
     * only while visible is true.
     */
    private Group group;
    private String popupKey;
    boolean firstRun;
    /**
     * Keyed by popupKey. The constructor always adds its own key, so unboxing the get result in
     * show finds a value.
     */
    static Map<String, Boolean> shownPopups = new HashMap<>();
    /**
     * Set by CrossPromotionToggleListener.onResult and cleared in hide.
     */
    boolean visible;

    public CrossPromotionPopup(Hud hud, String popupKey) {
        super(hud);
        this.visible = false;
        this.popupKey = popupKey;

        // a new key starts as shown if any other promotion was already shown
        boolean promoShown = false;
        // The loop ORs all the flags: {a:false, b:true} gives true, so a new key c starts as
        // shown.
        for (final String key : shownPopups.keySet()) {
            promoShown = shownPopups.get(key) ? true : promoShown;
        }
        // An existing key keeps its flag, so creating a second popup for the same key does not
        // reset it.
        if (!shownPopups.containsKey(popupKey)) {
            shownPopups.put(popupKey, promoShown);
        }

        // resets the shown flags when the listener fires
        Navigator.instance.addListener(new CrossPromotionResetListener(this, hud));

        // first-run flag; the popup stays hidden while it is set
        this.firstRun = GamePrefs.getPrefs().getBoolean("CrossPromotionPopup", true);
        // The preference is cleared right after it is read, so firstRun is true only for the first
        // instance created while the key is absent; later instances read false.
        GamePrefs.getPrefs().putBoolean("CrossPromotionPopup", false);
        GamePrefs.flushPrefs();
    }

    @Override
    public void hide() {
        // Guarded by visible, which only the toggle callback sets, so hide does nothing unless a
        // window was shown. When it does run, it also stops the hud.
        if (this.visible) {
            this.group.remove();
            this.game.stop();
            this.visible = false;
        }
    }

    @Override
    public void show(BaseEvent event) {
        // All three conditions must hold: this key is not yet shown, this is not the first run,
        // and the FREE_ADS purchase flag is not set in preferences. Otherwise only the key is
        // marked shown at the end.
        if (!shownPopups.get(this.popupKey) && !this.firstRun &&
                !GamePrefs.getPrefs().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {

            Callbacks.ResultCallback callback = new CrossPromotionToggleListener(this);
            final CrossPromotionService.PromoAd promo = CrossPromotionService.pickPromo(this.popupKey);
            // With no promo for this key, group is set to null, so the add step below is skipped
            // and no other keys are marked.
            if (promo == null) {
                this.group = null;
            } else {
                // Marks the popup visible and starts the hud before the window is built.
                callback.onResult(true);

                // make analytics events
                Analytics.logSelectContent("CrossPromotionShow", promo.campaignName);
                Analytics.logEvent("CrossPromotion", "Show", promo.campaignName, 1L);

                // Uses the same oversized touchable background as AnimatedPopup, covering three
                // reference sizes around the origin.
                Image background = new Image(Assets.backgroundTexture);
                background.setPosition(-GameConfig.referenceWidth, -GameConfig.referenceHeight);
                background.setSize(GameConfig.referenceWidth * 3.0F, GameConfig.referenceHeight * 3.0F);
                background.setTouchable(Touchable.enabled);

                float imageScale = 1.0f;
                TextureRegion promoImage = promo.randomImage();
                // Linear filtering keeps the image smooth when it is drawn below its region size.
                promoImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image promoImageActor = new Image(promoImage);
                // The image is shrunk to fit the screen width minus two promo margins; with
                // width 720, promoMargin 20 and region width 800 the scale is 680/800 = 0.85.
                if (promoImage.getRegionWidth() >= ScreenMetrics.width - GameConfig.promoMargin * 2) {
                    imageScale = (ScreenMetrics.width - GameConfig.promoMargin * 2) / promoImage.getRegionWidth();
                }
                // Height uses the same scale, so the aspect ratio is kept; images narrower than
                // the limit keep scale 1.
                promoImageActor.setSize(promoImage.getRegionWidth() * imageScale, imageScale * promoImage.getRegionHeight());
                // Centers the image horizontally and centers it vertically on one third of the
                // screen height.
                promoImageActor.setPosition(ScreenMetrics.width / 2.0F - promoImageActor.getWidth() / 2.0F,
                        ScreenMetrics.height / 3.0F - promoImageActor.getHeight() / 2.0F);

                final Group popupWindow = new Group();
                Group content = new Group();
                popupWindow.setTouchable(Touchable.enabled);
                Image close = ButtonFactory.createButton("x-btn", promoImageActor.getX(), promoImageActor.getY());
                // The close button is moved a third of its own size left of and below the image's
                // lower-left corner, so it overlaps that corner.
                close.setPosition(promoImageActor.getX() - close.getWidth() / 3.0F, promoImageActor.getY() - close.getHeight() / 3.0F);
                close.addListener(new HideClickListener(popupWindow, callback));
                // childrenOnly lets the image and the close button take touches while the content
                // group itself does not.
                content.setTouchable(Touchable.childrenOnly);
                content.addActor(promoImageActor);
                content.addActor(close);
                content.setSize(ScreenMetrics.width, ScreenMetrics.height);
                content.setOrigin(promoImageActor.getWidth() / 2.0F, promoImageActor.getHeight() / 2.0F);
                content.setScale(0.0F, 0.0F);
                // scaleTo with no duration finishes on its first act, so content starts at zero
                // scale and then appears at full size at once.
                content.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F));

                popupWindow.addActor(background);
                popupWindow.addActor(content);
                popupWindow.setBounds(0.0F, 0.0F, ScreenMetrics.width, ScreenMetrics.height);
                // The timer fires once, after 0.3 seconds.
                new Timer().scheduleTask(new CrossPromotionTask(popupWindow, callback, promoImageActor, promo), 0.3f);
                Navigator.instance.addListener(new DismissTask(callback, popupWindow));

                group = popupWindow;
            }

            // Once a window is added, every key in the shared map is marked shown, so other popups
            // stay hidden until the flags are reset.
            if (this.group != null) {
                this.addActor(this.group);
                for (final String key : shownPopups.keySet()) {
                    shownPopups.put(key, true);
                }
            }
        }

        // Runs even when the conditions failed or no promo was found, so each key gets at most one
        // attempt per reset cycle.
        shownPopups.put(this.popupKey, true);
    }
}
