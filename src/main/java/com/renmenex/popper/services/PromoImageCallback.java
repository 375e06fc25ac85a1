package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.o;
import com.renmenex.util.ValueCallback;

import java.util.UUID;

/**
 * Handles a late image download for a restored promo, moving it from URL to local file.
 */
final class PromoImageCallback implements ValueCallback<com.badlogic.gdx.graphics.Pixmap> {
    final CrossPromotionService.PromoAd ad;
    final String fileName;
    final ValueCallback callback;

    PromoImageCallback(CrossPromotionService.PromoAd ad, String fileName, ValueCallback<com.badlogic.gdx.graphics.Pixmap> callback) {
        this.ad = ad;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void accept(com.badlogic.gdx.graphics.Pixmap items, boolean isLoaded) {
        if (isLoaded) {
            // Drops the URL from both the ad and its config so it is not fetched again.
            ad.imageUrls.c(fileName, false);
            ad.pixmaps.a(items);

            o texture_ = new o(new Texture(items));
            texture_.a(false, true);
            ad.textures.a(texture_);

            ad.config.imageUrls.c(fileName, false);

            String promoImage = UUID.randomUUID().toString();
            com.badlogic.gdx.graphics.l.a.a(com.badlogic.gdx.f.e.c("/promo/" + promoImage), items);
            ad.config.imagePaths.a("/promo/" + promoImage);

            // Only successful loads reach the callback; failures stay silent.
            callback.accept(items, true);

        }

    }
}
