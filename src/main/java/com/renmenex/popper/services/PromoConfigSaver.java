/*
 * Saves the shared confs array back to prefs after each image download for a restored ad, so newly
 * written image paths and shortened URL lists survive a restart.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.ValueCallback;

final class PromoConfigSaver implements ValueCallback<Pixmap> {
    final Json json;
    final Array<CrossPromotionService.PromoAd.PromoConfig> confs;

    PromoConfigSaver(Json json, Array<CrossPromotionService.PromoAd.PromoConfig> confs) {
        this.json = json;
        this.confs = confs;
    }

    @Override
    public final void accept(Pixmap pixmap, boolean loaded) {
        // The pixmap and flag are ignored. PromoImageCallback, the only caller here, calls this
        // only on success.
        GamePrefs.getPrefs().putString("CrossPromotionService_PROMO_MEMORY_CONFIG", json.toJson(confs, Array.class, CrossPromotionService.PromoAd.PromoConfig.class));
        GamePrefs.getPrefs().flush();
    }
}
