/*
 * Starts the current level on click, handing the navigator a new level screen for the stored
 * properties and level number. Unless preferences show the ad-free item was bought, it then lets
 * the ad service show an ad.
 */
package com.renmenex.popper.map;

import com.renmenex.popper.GameProperties;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.screens.level.LevelScreenFactory;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.PurchaseService;

final class CurrentLevelClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

    final GameProperties properties;
    final int levelIndex;

    CurrentLevelClickListener(GameProperties properties, int levelIndex) {
        this.properties = properties;
        this.levelIndex = levelIndex;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        Navigator.instance.setScreen(LevelScreenFactory.create(properties, levelIndex));

        // A missing key reads as false.
        if (!GamePrefs.getPrefs().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.itemId, false)) {
            Ads.canShowAd(true);
        }
    }

}
