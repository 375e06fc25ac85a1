package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.a_2;
import com.renmenex.popper.GamePrefs;
import com.renmenex.util.ValueCallback;

/**
 * Rewrites the cached config after each late image download; the pixmap itself is not used.
 */
final class PromoConfigSaver implements ValueCallback<Pixmap> {
    final Json json;
    final a_2<CrossPromotionService.PromoAd.PromoConfig> confs;

    PromoConfigSaver(Json json, a_2<CrossPromotionService.PromoAd.PromoConfig> confs) {
        this.json = json;
        this.confs = confs;
    }

    @Override
    public final void accept(Pixmap items, boolean loaded) {
        GamePrefs.getPrefs().a("CrossPromotionService_PROMO_MEMORY_CONFIG", json.a(confs, a_2.class, CrossPromotionService.PromoAd.PromoConfig.class));
        GamePrefs.getPrefs().a();
    }
}
