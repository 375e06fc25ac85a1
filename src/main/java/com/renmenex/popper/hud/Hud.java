package com.renmenex.popper.hud;

/**
 * HUD element with start and stop hooks.
 */
public interface Hud extends Lifecycle {
}
