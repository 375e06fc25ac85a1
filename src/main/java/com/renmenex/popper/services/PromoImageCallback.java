/*
 * Completes one pending image download for an ad restored from cache. On success, the URL leaves
 * the pending lists and the pixmap gains a flipped texture and a new CIM file. The outer callback
 * is then told, so the config can be saved. A failed download changes nothing, so the URL stays
 * pending for the next restore.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renmenex.util.ValueCallback;

import java.util.UUID;

final class PromoImageCallback implements ValueCallback<com.badlogic.gdx.graphics.Pixmap> {
    final CrossPromotionService.PromoAd ad;
    final String url;
    final ValueCallback callback;

    PromoImageCallback(CrossPromotionService.PromoAd ad, String url, ValueCallback<com.badlogic.gdx.graphics.Pixmap> callback) {
        this.ad = ad;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void accept(com.badlogic.gdx.graphics.Pixmap pixmap, boolean isLoaded) {
        if (isLoaded) {
            ad.imageUrls.removeValue(url, false);
            ad.pixmaps.add(pixmap);

            TextureRegion texture = new TextureRegion(new Texture(pixmap));
            texture.flip(false, true);
            ad.textures.add(texture);

            ad.config.imageUrls.removeValue(url, false);

            // The path is recorded in config so the next restore reads this image from disk
            // instead of downloading it.
            String promoImage = UUID.randomUUID().toString();
            com.badlogic.gdx.graphics.PixmapIO.writeCIM(com.badlogic.gdx.Gdx.files.local("/promo/" + promoImage), pixmap);
            ad.config.imagePaths.add("/promo/" + promoImage);

            callback.accept(pixmap, true);

        }

    }
}
