package com.renmenex.services.admob;

import com.google.android.gms.ads.AdListener;

/**
 * Moves the banner to the top of the container each time a new ad loads.
 */
final class AdLoadedListener extends AdListener {
    final AdMobProvider provider;

    AdLoadedListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded() {
        // Re-adding the banner puts it last in the container, above the other children.
        if (this.provider.adView.getParent() == this.provider.container) {
            this.provider.container.removeView(this.provider.adView);
            this.provider.container.addView(this.provider.adView);
        }
    }
}
