package com.zalririx.bubbles.main;

import com.renmenex.popper.Navigator;
import com.renmenex.popper.services.Ads;
import com.renmenex.popper.services.MusicLoopHolder;
import com.renmenex.popper.services.PurchaseService;
import com.renmenex.services.AdsManager;
import com.renmenex.services.PurchaseServiceImpl;
import com.renmenex.services.SoundLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GameActivityTest {

    @Test
    public void startHandsTheGameItsPlatformParts() {
        GameHost host = GameHost.start();

        assertNotNull(Navigator.instance);
        assertTrue(Ads.provider instanceof AdsManager);
        assertTrue(PurchaseService.handler instanceof PurchaseServiceImpl);
        assertTrue(MusicLoopHolder.listener instanceof SoundLooper);
        assertTrue(host.activity == GameActivity.ctx);
    }
}
