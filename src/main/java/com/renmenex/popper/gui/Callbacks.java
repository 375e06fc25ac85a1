/*
 * Holds the callback interface that popups and listeners use to report a boolean result.
 */
package com.renmenex.popper.gui;

public final class Callbacks {
    public interface ResultCallback {
        void onResult(boolean consumed);
    }
}
