/*
 * Writes breadcrumbs to the libGDX application log under one tag; errors log only the throwable's
 * message, without a stack trace.
 */
package com.renmenex.popper.services;

final class GdxBreadcrumbLogger implements Breadcrumbs.BreadcrumbLogger {
    @Override
    public final void log(String message) {
        com.badlogic.gdx.Gdx.app.log("Breadcrumb", message);
    }

    @Override
    public final void logError(Throwable t) {
        com.badlogic.gdx.Gdx.app.log("Breadcrumb", t.getMessage());
    }
}
