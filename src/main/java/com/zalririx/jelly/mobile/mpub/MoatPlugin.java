package com.zalririx.jelly.mobile.mpub;

/**
 * Pairs a primary implementation of T with a secondary one.
 */
interface MoatPlugin<T> {

    /**
     * @return the primary implementation of this plugin.
     */
    T getPrimary();

    /**
     * @return the secondary implementation of this plugin.
     */
    T getSecondary();
}
