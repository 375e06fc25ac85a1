/*
 * Shows the level map as a scrolling widget with a group of buttons over it: share and sound
 * toggle, plus remove-ads and rate when configured. buildUi creates the widgets and wires each
 * button to a listener that holds this screen; the sound listener calls back into setSoundOn. On
 * each render the button group fades out and stops taking touches while the map is panned or
 * flung, then fades back in once the map has stayed still. Pressing back switches to the exit
 * screen and sends the app to the device home screen.
 */
package com.renmenex.popper.screens.menu;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalririx.bubbles.main.JellyBubblePopApplication;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.map.CircularMapLayout;
import com.renmenex.popper.map.LevelMapWidget;
import com.renmenex.popper.map.MapLayout;
import com.renmenex.popper.screens.BaseScreen;
import com.renmenex.popper.screens.ExitScreen;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.popper.wobble.PulseAction;

final class MapScreen extends BaseScreen {
    /**
     * Mirrors whether the button group accepts touches; it is set together with the group's
     * touchable state.
     */
    private boolean interactive = true;
    /**
     * Seconds since the map last moved or since the last fade-in; either event resets it to zero.
     */
    private float fadeTimer = 0;
    private MapLayout background;
    private GameProperties properties;
    /**
     * Null until buildUi runs, which render checks before touching the buttons.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane mapWidget;
    private com.badlogic.gdx.scenes.scene2d.ui.Image audioButton;
    private com.badlogic.gdx.scenes.scene2d.Group buttonGroup;

    @Override
    public void onBackPressed() {
        Navigator.instance.setScreen(new ExitScreen());
        // Leave the game by bringing the home screen to the front
        Intent home = new Intent("android.intent.action.MAIN");
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory("android.intent.category.HOME");
        JellyBubblePopApplication.getActivity().startActivity(home);
    }

    public MapScreen(GameProperties properties) {
        this.properties = properties;
        if (!GamePrefs.getPrefs().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            Ads.canShowAd(false);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (mapWidget != null) {
            // Every moving frame adds another fade-out and restarts the idle timer, so the buttons
            // stay hidden for the whole drag or fling.
            if (mapWidget.isPanning() || mapWidget.isFlinging()) {
                // Fade the buttons out while the map is moving
                com.badlogic.gdx.scenes.scene2d.actions.AlphaAction fadeAction = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
                fadeAction.setAlpha(0);
                fadeAction.setDuration(0.15f);
                buttonGroup.addAction(fadeAction);
                buttonGroup.setTouchable(Touchable.disabled);
                interactive = false;
                fadeTimer = 0;
            } else {
                // The timer is increased after this check, so the fade-in comes on the first frame
                // with more than 0.3 s of stillness, roughly 19 frames at 60 fps. Because the
                // timer is then reset, the fade-in to full opacity repeats about every 0.3 s while
                // the map stays still.
                if (fadeTimer > 0.3f) {
                    com.badlogic.gdx.scenes.scene2d.actions.AlphaAction fadeAction = new com.badlogic.gdx.scenes.scene2d.actions.AlphaAction();
                    fadeAction.setAlpha(1);
                    fadeAction.setDuration(0.15f);
                    buttonGroup.addAction(fadeAction);
                    buttonGroup.setTouchable(Touchable.enabled);
                    interactive = true;
                    fadeTimer = 0;
                }
            }
            fadeTimer += delta;
        }
    }

    @Override
    public void buildUi(com.badlogic.gdx.scenes.scene2d.Group container) {
        Log.e("TSSDK-ALEX", "打点--22");

        buttonGroup = new com.badlogic.gdx.scenes.scene2d.Group();

        background = new CircularMapLayout(properties.count);
        // Clamped across and repeated down, so the map texture tiles vertically.
        background.getTexture().setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.Repeat);
        // Stored in a ScrollPane field so that render can poll isPanning and isFlinging.
        mapWidget = new LevelMapWidget(background, properties);
        container.addActor(mapWidget);

        com.badlogic.gdx.scenes.scene2d.ui.Image shareButton = ButtonFactory.createButton("levels/map/share-btn", GameConfig.shareButtonX, GameConfig.shareButtonY);
        shareButton.addListener(new ShareClickListener(this));
        buttonGroup.addActor(shareButton);

        // Starts with the off image; setSoundOn below swaps in the image that matches the stored
        // setting.
        audioButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(new TextureRegionDrawable(Assets.skin.getAtlas().findRegion("levels/map/audio-off-btn")));
        audioButton.setPosition(GameConfig.audioButtonX, GameConfig.audioButtonY);
        audioButton.addListener(new SoundToggleListener(this));

        // Must come after audioButton is created, since setSoundOn sets its drawable.
        this.setSoundOn(GamePrefs.isSoundEnabled());
        buttonGroup.addActor(audioButton);
        // The remove-ads button appears only when config enables it and the free-ads flag is not
        // yet stored; its listener gets the button so that a purchase can remove it.
        if (GameConfig.adsButtonEnabled && !GamePrefs.getPrefs().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            final com.badlogic.gdx.scenes.scene2d.ui.Image adsButton = ButtonFactory.createButton("levels/map/adsfree-btn", GameConfig.adsButtonX, GameConfig.adsButtonY);
            adsButton.addListener(new RemoveAdsListener(this, adsButton));
            buttonGroup.addActor(adsButton);
            if (GameConfig.buttonPulseEnabled) {
                adsButton.addAction(new PulseAction());
            }
        }
        if (GameConfig.rateButtonEnabled) {
            com.badlogic.gdx.scenes.scene2d.ui.Image rateButton = ButtonFactory.createButton("levels/map/rate-btn", GameConfig.rateButtonX, GameConfig.rateButtonY);
            rateButton.addListener(new RateClickListener(this));
            buttonGroup.addActor(rateButton);
            if (GameConfig.buttonPulseEnabled) {
                rateButton.addAction(new PulseAction());
            }
        }
        // Added after the map, so the buttons draw on top and are hit-tested before the map.
        container.addActor(buttonGroup);
    }


    /**
     * Updates the audio button image and stores the setting in GamePrefs; both the initial build
     * and SoundToggleListener go through here. A null Boolean fails when it is unboxed in the
     * check.
     */
    public void setSoundOn(Boolean soundOn) {
        System.out.println("soundOn :" + soundOn);
        if (soundOn) {
            audioButton.setDrawable(new TextureRegionDrawable(Assets.skin.getAtlas().findRegion("levels/map/audio-on-btn")));
            GamePrefs.setSoundEnabled(true);
        } else {
            audioButton.setDrawable(new TextureRegionDrawable(Assets.skin.getAtlas().findRegion("levels/map/audio-off-btn")));
            GamePrefs.setSoundEnabled(false);
        }
    }


}
