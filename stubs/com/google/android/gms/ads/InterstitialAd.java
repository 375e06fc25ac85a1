// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd (cannot be had here):
// only the members this project calls (none: the project only declares a field of this type).
package com.google.android.gms.ads;

/**
 * Full screen ad.
 */
public final class InterstitialAd {
}
