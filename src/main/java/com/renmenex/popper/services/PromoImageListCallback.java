/*
 * Counts the replies to one freshly parsed ad's image downloads and hands the ad on after the last
 * reply. A success adds a pixmap and a flipped texture, and a failure records the image's URL in
 * imageUrls. The ad is passed on with a loaded flag that is true only if some image arrived.
 */
package com.renmenex.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonValue;
import com.renmenex.util.ValueCallback;

final class PromoImageListCallback implements ValueCallback<com.badlogic.gdx.graphics.Pixmap> {
    final CrossPromotionService.PromoAd ad;
    final JsonValue images;
    final int imageIndex;
    final ValueCallback<CrossPromotionService.PromoAd> callback;

    PromoImageListCallback(CrossPromotionService.PromoAd ad, JsonValue images, int imageIndex, ValueCallback<CrossPromotionService.PromoAd> callback) {
        this.ad = ad;
        this.images = images;
        this.imageIndex = imageIndex;
        this.callback = callback;
    }

    @Override
    public final void accept(com.badlogic.gdx.graphics.Pixmap pixmap, boolean isLoaded) {
        if (isLoaded) {
            ad.pixmaps.add(pixmap);
            TextureRegion texture = new TextureRegion(new Texture(pixmap));
            texture.flip(false, true);

            ad.textures.add(texture);
        } else {
            ad.imageUrls.add(images.getString(imageIndex));
        }
        // Example: with 3 images, two loaded and one failed, 2 + 1 = 3, so the ad is passed on as
        // loaded. If a reply never comes, the ad is never passed on.
        boolean isLastImage = (ad.pixmaps.size + ad.imageUrls.size) == images.size;
        if (isLastImage) {
            callback.accept(ad, ad.pixmaps.size > 0);
        }
    }
}
