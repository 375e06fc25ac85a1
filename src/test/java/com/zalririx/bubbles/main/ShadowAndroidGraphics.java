package com.zalririx.bubbles.main;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * There is no EGL on the JVM: the backend's GL 2.0 check passes, the GL device is GLStandIn.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    /**
     * Only this method is replaced; the rest of AndroidGraphics runs its own code.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
