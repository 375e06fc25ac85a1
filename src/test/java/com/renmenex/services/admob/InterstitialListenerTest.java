package com.renmenex.services.admob;

import android.widget.RelativeLayout;

import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.Analytics;
import com.zalririx.bubbles.main.GameActivity;
import com.zalririx.bubbles.main.ShadowAndroidGraphics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class InterstitialListenerTest {

    private final List<String> calls = new ArrayList<>();

    @After
    public void consoleAnalytics() {
        Analytics.tracker = null;
    }

    @Test
    public void interstitialEventsReachTheShownAdsCallbackAndAnalytics() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Analytics.tracker = (Analytics.AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Analytics.AnalyticsTracker.class}, (proxy, method, args) -> calls.add((String) args[2]));
        AdMobProvider provider = new AdMobProvider(activity, new RelativeLayout(activity));
        InterstitialListener listener = new InterstitialListener(provider);

        provider.showInterstitial(new Ads.AdsCallback() {
            @Override
            public void onFailed(String tag) {
                calls.add("failed " + tag);
            }

            @Override
            public void onShowing(String tag) {
                calls.add("showing " + tag);
            }

            @Override
            public void onClosed() {
                calls.add("closed");
            }
        });
        listener.onAdLoaded();
        listener.onAdOpened();
        listener.onAdLeftApplication();
        listener.onAdClosed();
        listener.onAdFailedToLoad(3);
        assertEquals("[onAdLoaded, showing admob, onAdOpened, closed, onAdLeftApplication, onAdClosed, failed admob, "
                + "onAdFailedToLoad]", calls.toString());
    }
}
