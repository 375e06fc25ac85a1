/*
 * Declares a final, stateless holder for a static reference-check helper.
 */
package com.zalririx.jelly.mobile.mpub.util;

public final class Preconditions {

    public static void checkNotNull(Object reference) {
    }
}
