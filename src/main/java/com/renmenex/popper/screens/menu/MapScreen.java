package com.renmenex.popper.screens.menu;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.l;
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
    private boolean interactive = true;
    private float fadeTimer = 0;
    private MapLayout background;
    private GameProperties properties;
    private com.badlogic.gdx.scenes.scene2d.ui.e menuTable;
    private com.badlogic.gdx.scenes.scene2d.ui.c audioButton;
    private com.badlogic.gdx.scenes.scene2d.e stage2;

    @Override
    protected void onBackPressed() {
        Navigator navigator = Navigator.instance;
        new ExitScreen();
        // Leave the game by bringing the home screen to the front
        Intent home = new Intent("android.intent.action.MAIN");
        home.setFlags(67108864);
        home.addCategory("android.intent.category.HOME");
        JellyBubblePopApplication.getActivity().startActivity(home);
    }

    public MapScreen(GameProperties properties) {
        this.properties = properties;
        if (!GamePrefs.getPrefs().b(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            Ads.canShowAd(false);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if (menuTable != null) {
            boolean changing = menuTable.y.d.c || menuTable.W > 0;
            if (changing) {
                // Fade the buttons out while the map is moving
                com.badlogic.gdx.scenes.scene2d.a.c fadeAction = new com.badlogic.gdx.scenes.scene2d.a.c();
                fadeAction.d = (0);
                fadeAction.f = (0.15f);
                stage2.a(fadeAction);
                stage2.f_3 = Touchable.disabled;
                interactive = false;
                fadeTimer = 0;
            } else {
                if (fadeTimer > 0.3f) {
                    com.badlogic.gdx.scenes.scene2d.a.c fadeAction = new com.badlogic.gdx.scenes.scene2d.a.c();
                    fadeAction.d = (1);
                    fadeAction.f = (0.15f);
                    stage2.a(fadeAction);
                    stage2.f_3 = Touchable.enabled;
                    interactive = true;
                    fadeTimer = 0;
                }
            }
            fadeTimer += delta;
        }
    }

    @Override
    protected void buildUi(com.badlogic.gdx.scenes.scene2d.e container) {
        Log.e("TSSDK-ALEX", "打点--22");

        stage2 = new com.badlogic.gdx.scenes.scene2d.e();

        int levelCount = properties.count;
        background = new CircularMapLayout(levelCount);
        background.getTexture().b(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.Repeat);
        menuTable = new LevelMapWidget(background, properties);
        container.b(menuTable);

        com.badlogic.gdx.scenes.scene2d.ui.c shareButton = ButtonFactory.createButton("levels/map/share-btn", GameConfig.shooterHeight, GameConfig.shooterPadding);
        shareButton.a(new ShareClickListener(this));
        stage2.b(shareButton);

        audioButton = new com.badlogic.gdx.scenes.scene2d.ui.c(new l(Assets.skin.b.a("levels/map/audio-off-btn")));
        audioButton.a(GameConfig.bottomPanelY, GameConfig.bottomPadding);
        audioButton.a(new SoundToggleListener(this));

        this.setSoundOn(GamePrefs.isSoundEnabled());
        stage2.b(audioButton);
        if (GameConfig.musicEnabled && !GamePrefs.getPrefs().b(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            final com.badlogic.gdx.scenes.scene2d.ui.c adsButton = ButtonFactory.createButton("levels/map/adsfree-btn", GameConfig.zero, GameConfig.shooterY);
            adsButton.a(new RemoveAdsListener(this, adsButton));
            stage2.b(adsButton);
            if (GameConfig.tutorialEnabled) {
                adsButton.a(new PulseAction());
            }
        }
        if (GameConfig.animationsEnabled) {
            com.badlogic.gdx.scenes.scene2d.ui.c rateButton = ButtonFactory.createButton("levels/map/rate-btn", GameConfig.shooterX, GameConfig.shooterWidth);
            rateButton.a(new RateClickListener(this));
            stage2.b(rateButton);
            if (GameConfig.tutorialEnabled) {
                rateButton.a(new PulseAction());
            }
        }
        container.b(stage2);
    }


    public void setSoundOn(Boolean soundOn) {
        System.out.println("soundOn :" + soundOn);
        if (soundOn) {
            audioButton.a(new l(Assets.skin.b.a("levels/map/audio-on-btn")));
            GamePrefs.setSoundEnabled(true);
        } else {
            audioButton.a(new l(Assets.skin.b.a("levels/map/audio-off-btn")));
            GamePrefs.setSoundEnabled(false);
        }
    }


}
