// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdView (cannot be had here):
// only the members this project calls. A real android ViewGroup, so it can be added to a layout. There is no network,
// so a load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner view container.
 */
public final class AdView extends ViewGroup {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK's loadAd(AdRequest), this takes no request.
     */
    public void loadAd() {
        InterstitialAd.failLoad(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The ad content, when there is any, fills the banner
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
