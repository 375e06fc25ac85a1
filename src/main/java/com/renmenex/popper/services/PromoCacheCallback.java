package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.ValueCallback;

import java.util.UUID;

/**
 * Stores a loaded ad and writes its pixmaps to disk, then rewrites the full cached config.
 */
final class PromoCacheCallback implements ValueCallback<CrossPromotionService.PromoAd> {
    final Array<CrossPromotionService.PromoAd.PromoConfig> confs;
    final Json gdxJson;

    PromoCacheCallback(final Array<CrossPromotionService.PromoAd.PromoConfig> confs, final Json gdxJson) {
        this.confs = confs;
        this.gdxJson = gdxJson;
    }

    @Override
    public final void accept(CrossPromotionService.PromoAd items, boolean isLoaded) {
        // Ads without any loaded image are dropped and not cached.
        if (isLoaded) {
            CrossPromotionService.promos.add(items);

            CrossPromotionService.PromoAd.PromoConfig conf = new CrossPromotionService.PromoAd.PromoConfig();
            conf.targetUrl = items.targetUrl;
            conf.campaignName = items.campaignName;
            conf.probability = items.probability;
            conf.tags = items.tags;
            conf.imagePaths = new Array<String>();
            conf.imageUrls = items.imageUrls;
            
            
            for (Pixmap pms : items.pixmaps) {
                // Random file names avoid collisions between images and ads.
                String promoImage = UUID.randomUUID().toString();
                com.badlogic.gdx.graphics.PixmapIO.writeCIM(com.badlogic.gdx.Gdx.files.local("/promo/" + promoImage), pms);
                conf.imagePaths.add("/promo/" + promoImage);
            }
            confs.add(conf);

            // The whole shared list is saved each time, so the last callback holds every ad.
            GamePrefs.getPrefs().putString("CrossPromotionService_PROMO_MEMORY_CONFIG", gdxJson.toJson(confs, Array.class, CrossPromotionService.PromoAd.PromoConfig.class));
            GamePrefs.getPrefs().flush();
        }
    }
}
