/*
 * Receives each freshly parsed promo ad once its image downloads are done. When at least one image
 * loaded, it lists the ad for display and saves it to the persistent cache. Every pixmap is
 * written to a new CIM file under promo with a random name, and the whole shared confs array is
 * serialized back to prefs, so the saved config grows by one entry per finished ad.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.ValueCallback;

import java.util.UUID;

final class PromoCacheCallback implements ValueCallback<CrossPromotionService.PromoAd> {
    final Array<CrossPromotionService.PromoAd.PromoConfig> confs;
    final Json gdxJson;

    PromoCacheCallback(final Array<CrossPromotionService.PromoAd.PromoConfig> confs, final Json gdxJson) {
        this.confs = confs;
        this.gdxJson = gdxJson;
    }

    @Override
    public final void accept(CrossPromotionService.PromoAd ad, boolean isLoaded) {
        // An ad with no loaded image is dropped: it is neither shown nor cached.
        if (isLoaded) {
            CrossPromotionService.promos.add(ad);

            CrossPromotionService.PromoAd.PromoConfig conf = new CrossPromotionService.PromoAd.PromoConfig();
            conf.targetUrl = ad.targetUrl;
            conf.campaignName = ad.campaignName;
            conf.probability = ad.probability;
            conf.tags = ad.tags;
            conf.imagePaths = new Array<String>();
            conf.imageUrls = ad.imageUrls;
            
            
            for (Pixmap pixmap : ad.pixmaps) {
                String promoImage = UUID.randomUUID().toString();
                // Random names keep files from different ads and refreshes apart; applyConfig
                // later deletes them by the recorded paths.
                com.badlogic.gdx.graphics.PixmapIO.writeCIM(com.badlogic.gdx.Gdx.files.local("/promo/" + promoImage), pixmap);
                conf.imagePaths.add("/promo/" + promoImage);
            }
            confs.add(conf);

            // Rewriting the full array each time keeps the saved config complete even if later ads
            // never finish.
            GamePrefs.getPrefs().putString("CrossPromotionService_PROMO_MEMORY_CONFIG", gdxJson.toJson(confs, Array.class, CrossPromotionService.PromoAd.PromoConfig.class));
            GamePrefs.getPrefs().flush();
        }
    }
}
