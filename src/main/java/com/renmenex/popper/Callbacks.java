/*
 * Holds one replaceable static callback; fire installs a do-nothing callback when none is set, so
 * firing before any registration does nothing.
 */
package com.renmenex.popper;

public final class Callbacks {

    public static Callback callback;

    public static void fire() {
        if (callback == null) {
            callback = new NoOpCallback();
        }

        callback.onEvent();
    }

    public static interface Callback {
        void onEvent();
    }

    public static final class NoOpCallback implements Callback {
        @Override
        public final void onEvent() {
        }
    }
}
