package com.renmenex.popper;

import com.badlogic.gdx.f;

/**
 * Logs a warning for any status other than 200; the response body is not read.
 */
final class AnalyticsResponseListener implements com.badlogic.gdx.k.c {
    @Override
    public final void a(com.badlogic.gdx.k.b response) {
        int status = response.c().a;
        if (status != 200) {
            f.a.a("CustomAnalytics", "Http error code:" + status);
        }
    }

    @Override
    public final void a(Throwable t) {
        // Transport failures are only logged; the event is not sent again.
        f.a.a("CustomAnalytics", "Http exception:", t);
    }
}
