/*
 * Logs the outcome of each analytics HTTP request and nothing more. A status other than 200 logs
 * its code, a transport failure logs the throwable, and cancellation is ignored. Nothing is
 * retried or reported back to the sender.
 */
package com.renmenex.popper;

import com.badlogic.gdx.Gdx;

final class AnalyticsResponseListener implements com.badlogic.gdx.Net.HttpResponseListener {
    @Override
    public final void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {
        int status = response.getStatus().getStatusCode();
        if (status != com.badlogic.gdx.net.HttpStatus.SC_OK) {
            Gdx.app.log("CustomAnalytics", "Http error code:" + status);
        }
    }

    @Override
    public final void failed(Throwable t) {
        Gdx.app.log("CustomAnalytics", "Http exception:", t);
    }

    @Override
    public final void cancelled() {
    }
}
