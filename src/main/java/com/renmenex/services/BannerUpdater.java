/*
 * Runs on the UI thread after AdsManager.isAdEnabled posts it. It adds, swaps or removes the named
 * provider's banner view in the manager's bannerLayout and keeps manager.currentBanner pointing at
 * whatever is shown. Each banner is placed bottom-centred at its wrapped size.
 */
package com.renmenex.services;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class BannerUpdater implements Runnable {

    final AdsManager manager;
    final boolean visible;
    final String name;

    BannerUpdater(AdsManager manager,boolean visible,String name) {
        this.manager = manager;
        this.visible = visible;
        this.name = name;
    }

    @Override
    public final void run() {

        // Layout params for the banner view
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Align it to the center + bottom
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Showing a banner when none is shown yet
        if(visible && this.manager.currentBanner == null) {
            // When getAdView returns the same view on each call, the swap check below then finds
            // it equal and does nothing more.
            this.manager.currentBanner = this.manager.providersByName.get(name).getAdView();

            this.manager.bannerLayout.addView(this.manager.currentBanner,bannerParams);
            this.manager.currentBanner.setVisibility(View.VISIBLE);
        }

        // Hide the current banner, and replace it with the new one
        if(visible && this.manager.currentBanner != this.manager.providersByName.get(name).getAdView()) {

            // The old banner is removed before the new view is added, so the layout holds at most
            // one banner from this path.
            this.manager.bannerLayout.removeView(this.manager.currentBanner);
            this.manager.bannerLayout.addView(this.manager.providersByName.get(name).getAdView(),bannerParams);
            this.manager.currentBanner = this.manager.providersByName.get(name).getAdView();

        }

        // Hiding the current instance
        if(!visible && this.manager.currentBanner == this.manager.providersByName.get(name).getAdView()) {
            // Hiding acts only when the named provider's view is the one shown; hiding any other
            // name leaves the banner in place.
            this.manager.bannerLayout.removeView(this.manager.currentBanner);
            this.manager.currentBanner = null;
        }
    }
}
