package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.a_2;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.ValueCallback;

import java.util.UUID;

/**
 * Stores a loaded ad and writes its pixmaps to disk, then rewrites the full cached config.
 */
final class PromoCacheCallback implements ValueCallback<CrossPromotionService.PromoAd> {
    final a_2<CrossPromotionService.PromoAd.PromoConfig> confs;
    final Json gdxJson;

    PromoCacheCallback(final a_2<CrossPromotionService.PromoAd.PromoConfig> confs, final Json gdxJson) {
        this.confs = confs;
        this.gdxJson = gdxJson;
    }

    @Override
    public final void accept(CrossPromotionService.PromoAd items, boolean isLoaded) {
        // Ads without any loaded image are dropped and not cached.
        if (isLoaded) {
            CrossPromotionService.promos.a(items);

            CrossPromotionService.PromoAd.PromoConfig conf = new CrossPromotionService.PromoAd.PromoConfig();
            conf.targetUrl = items.targetUrl;
            conf.campaignName = items.campaignName;
            conf.probability = items.probability;
            conf.tags = items.tags;
            conf.imagePaths = new a_2<String>();
            conf.imageUrls = items.imageUrls;
            
            
            for (Pixmap pms : items.pixmaps) {
                // Random file names avoid collisions between images and ads.
                String promoImage = UUID.randomUUID().toString();
                com.badlogic.gdx.graphics.l.a.a(com.badlogic.gdx.f.e.c("/promo/" + promoImage), pms);
                conf.imagePaths.a("/promo/" + promoImage);
            }
            confs.a(conf);

            // The whole shared list is saved each time, so the last callback holds every ad.
            GamePrefs.getPrefs().a("CrossPromotionService_PROMO_MEMORY_CONFIG", gdxJson.a(confs, a_2.class, CrossPromotionService.PromoAd.PromoConfig.class));
            GamePrefs.getPrefs().a();
        }
    }
}
