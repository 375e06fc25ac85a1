/*
 * Robolectric tests of the Android services. They cover billing results reaching the purchase
 * callback with their codes, banner switching between two providers sharing one layout, the
 * interstitial fallback when no provider supports them, and an AdMob interstitial close reaching
 * its caller. Every callback appends a string to calls, so each test checks the whole sequence as
 * one string. A fresh GameActivity is built before each test.
 */
package com.renmenex.services;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.pop.bubbles.jelly.util.IabResult;
import com.pop.bubbles.jelly.util.Purchase;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.services.admob.AdMobProvider;
import com.renmenex.services.admob.AdProvider;
import com.zalririx.bubbles.main.GameActivity;
import com.zalririx.bubbles.main.PlatformJobsTest;
import com.zalririx.bubbles.main.ShadowAndroidGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlatformBranchesTest {

    private final List<String> calls = new ArrayList<>();
    private GameActivity activity;

    /**
     * Records "paid" or "failed" plus the result code.
     */
    private final PurchaseService.PurchaseCallback purchase = new PurchaseService.PurchaseCallback() {
        @Override
        public void onSuccess() {
            calls.add("paid");
        }

        @Override
        public void onFailure(PurchaseService.PurchaseResult result) {
            calls.add("failed " + result.code);
        }
    };

    /**
     * Records "none" plus the tag passed to onShowing, or "closed".
     */
    private final Ads.AdsCallback ad = new Ads.AdsCallback() {
        @Override
        public void onShowing(String tag) {
            calls.add("none " + tag);
        }

        @Override
        public void onClosed() {
            calls.add("closed");
        }
    };

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void billingFailuresReachTheCallbackWithTheirCodesAndACancelDoesNot() {
        // Billing reports support, version 0. The first buy request throws while calls is still
        // empty. Later requests answer with response code 4.
        PlatformJobsTest.billingService(new IInAppBillingService.Stub() {
            public int isBillingSupported(int version, String packageName, String type) {
                return 0;
            }

            public Bundle getBuyIntent(int version, String packageName, String sku, String type, String payload)
                    throws RemoteException {
                if (calls.isEmpty()) {
                    throw new RemoteException();
                }
                Bundle answer = new Bundle();
                answer.putLong("RESPONSE_CODE", 4L);
                return answer;
            }
        });
        PurchaseServiceImpl billing = new PurchaseServiceImpl(activity);
        // Runs the pending main-thread work so billing setup finishes before the first purchase.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected list begins with failed -1001 for this call and failed 4 for the next.
        billing.purchase(PurchaseService.PurchaseItems.FREE_ADS, purchase);
        billing.purchase(PurchaseService.PurchaseItems.FREE_ADS, purchase);
        // With a purchase marked in progress, plus the three results below, the list expects just
        // one more failure, -1011, then paid. The user cancel adds nothing.
        billing.helper.asyncInProgress = true;
        billing.purchase(PurchaseService.PurchaseItems.FREE_ADS, purchase);

        // Built directly so finished results can be fed without a real purchase flow.
        PurchaseFinishedListener finished = new PurchaseFinishedListener(billing, purchase, PurchaseService.PurchaseItems.FREE_ADS);
        finished.onPurchaseFinished(new IabResult(-1005, "User cancelled"), null);
        Purchase bought = new Purchase();
        // A success for a different sku must not count as this item's purchase.
        bought.sku = "other_item";
        finished.onPurchaseFinished(new IabResult(0, "Success"), bought);
        bought.sku = "free_ads";
        // A success with the item's own sku is the only one expected to report paid.
        finished.onPurchaseFinished(new IabResult(0, "Success"), bought);
        assertEquals("[failed -1001, failed 4, failed -1011, paid]", calls.toString());
    }

    @Test
    public void oneBannerShowsAtATimeAndOnlyTheShowingOneHides() {
        RelativeLayout layout = new RelativeLayout(activity);
        AdMobProvider admob = new AdMobProvider(activity, layout);
        AdProvider other = provider(new FrameLayout(activity));
        // Both providers serve banners into the same layout.
        AdsManager ads = new AdsManager.Builder(activity, layout)
                .addProvider(new Array<>(new Ads.AdsType[]{Ads.AdsType.BANNER}), admob)
                .addProvider(new Array<>(new Ads.AdsType[]{Ads.AdsType.BANNER}), other).ads;

        // Enabling a banner puts its view in the layout as the first child and makes it visible.
        ads.isAdEnabled("admob", true);
        assertSame(admob.getAdView(), layout.getChildAt(0));
        assertEquals(View.VISIBLE, admob.getAdView().getVisibility());
        // Enabling the second banner replaces the first, so the layout still holds one child.
        ads.isAdEnabled("other", true);
        assertSame(other.getAdView(), layout.getChildAt(0));
        assertEquals(1, layout.getChildCount());
        // Disabling a banner that is not showing leaves the showing one in place.
        ads.isAdEnabled("admob", false);
        assertEquals(1, layout.getChildCount());
        // Disabling the showing banner empties the layout and clears currentBanner.
        ads.isAdEnabled("other", false);
        assertEquals(0, layout.getChildCount());
        assertNull(ads.currentBanner);
        // An unknown provider name returns false.
        assertFalse(ads.isAdEnabled("nobody", true));
    }

    @Test
    public void interstitialsFallBackToAllWhenNoProviderHasThem() {
        // The only provider listed for interstitials reports that it does not support them.
        AdsManager ads = new AdsManager.Builder(activity, new RelativeLayout(activity))
                .addProvider(new Array<>(new Ads.AdsType[]{Ads.AdsType.INTERSTITIAL}), provider(null)).ads;

        // Each of the four calls reports onShowing with tag "ALL". Unknown names also return
        // false.
        ads.showAds(ad, "other");
        ads.showAdOrNone(ad, "other");
        assertFalse(ads.showAds(ad, "nobody"));
        assertFalse(ads.showAdOrNone(ad, "nobody"));
        assertEquals("[none ALL, none ALL, none ALL, none ALL]", calls.toString());
    }

    // A closed interstitial tells the caller waiting for it
    @Test
    public void closedInterstitialReachesTheCaller() throws Exception {
        // Reflection reaches the private interstitial and its listener, then fires onAdClosed as
        // the ad itself would.
        AdMobProvider admob = new AdMobProvider(activity, new RelativeLayout(activity));
        admob.showInterstitial(ad);
        Field interstitial = AdMobProvider.class.getDeclaredField("interstitial");
        interstitial.setAccessible(true);
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdListener) listener.get(interstitial.get(admob))).onAdClosed();
        assertEquals("[closed]", calls.toString());
    }

    // A provider named "other" with this banner view and no interstitials
    private static AdProvider provider(FrameLayout banner) {
        // Serves the given view as its banner, which may be null when only interstitials are
        // tested.
        return new AdProvider() {
            @Override
            public String getName() {
                return "other";
            }

            @Override
            public boolean supportsInterstitial() {
                return false;
            }

            @Override
            public android.view.ViewGroup getAdView() {
                return banner;
            }
        };
    }
}
