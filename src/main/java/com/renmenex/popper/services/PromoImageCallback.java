package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
            ad.imageUrls.removeValue(fileName, false);
            ad.pixmaps.add(items);

            TextureRegion texture_ = new TextureRegion(new Texture(items));
            texture_.flip(false, true);
            ad.textures.add(texture_);

            ad.config.imageUrls.removeValue(fileName, false);

            String promoImage = UUID.randomUUID().toString();
            com.badlogic.gdx.graphics.PixmapIO.writeCIM(com.badlogic.gdx.Gdx.files.local("/promo/" + promoImage), items);
            ad.config.imagePaths.add("/promo/" + promoImage);

            // Only successful loads reach the callback; failures stay silent.
            callback.accept(items, true);

        }

    }
}
