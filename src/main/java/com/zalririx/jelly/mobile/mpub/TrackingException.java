/*
 * Logs an exception's full stack trace, but only when the global config has variant two on.
 */
package com.zalririx.jelly.mobile.mpub;

import android.util.Log;

class TrackingException extends Exception {
    static void logException(Exception e) {
        if (Moat.getConfig().isVariantTwo()) {
            Log.e("MoatException", Log.getStackTraceString(e));
        }
    }
}
