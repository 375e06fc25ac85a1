/*
 * Forwards breadcrumb messages and errors to a replaceable logger. When none has been assigned, it
 * uses one that writes through the libGDX application log.
 */
package com.renmenex.popper.services;

/**
 * Use
 * Breadcrumbs.log("your message");
 * to log messages.
 *
 * In case of error use:
 * Breadcrumbs.logError(throwable);
 */
public final class Breadcrumbs {

    /**
     * Assign this before the first log call to route breadcrumbs elsewhere; getLogger keeps
     * whatever is set.
     */
    public static BreadcrumbLogger logger;

    public interface BreadcrumbLogger {
        void log(String s);

        void logError(Throwable e);
    }

    private static BreadcrumbLogger getLogger() {
        if (logger == null) {
            logger = new GdxBreadcrumbLogger();
        }
        return logger;

    }

    public static void log(String string) {
        getLogger().log(string);
    }

    public static void logError(Throwable t) {
        getLogger().logError(t);
    }
}
