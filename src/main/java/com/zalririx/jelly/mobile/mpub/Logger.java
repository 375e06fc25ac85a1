package com.zalririx.jelly.mobile.mpub;

import android.util.Log;

class Logger {
    /**
     * Output depends on the config: variant two for printLog and logError, enabled for logVerbose.
     * The caller is identified by its hashCode.
     */
    static void printLog(int priority, String tag, Object object, String msg) {
        if (Moat.getConfig().isVariantTwo()) {
            Log.println(priority, tag,
                    String.format("id = %s, message = %s", object.hashCode(), msg));
        }
    }

    static void logError(String tag, Object object, String msg, Throwable t) {
        if (Moat.getConfig().isVariantTwo()) {
            Log.e(tag, String.format("id = %s, message = %s", object.hashCode(), msg), t);
        }
    }

    static void logVerbose(int priority, String tag, Object object, String message) {
        if (Moat.getConfig().isEnabled()) {
            Log.println(priority, tag,
                    String.format("id = %s, message = %s", object.hashCode(), message));
        }
    }
}
