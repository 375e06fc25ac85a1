/*
 * Two-call contract, start then stop, that Hud extends.
 */
package com.renmenex.popper.hud;

public interface Lifecycle {
    void start();

    void stop();
}
