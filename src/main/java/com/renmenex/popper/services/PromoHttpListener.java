package com.renmenex.popper.services;

final class PromoHttpListener implements com.badlogic.gdx.k.c {
    @Override
    public final void a(com.badlogic.gdx.k.b httpResponse) {
        // A non-200 status is only logged; the body is still applied.
        if (httpResponse.c().a != 200) {
            com.badlogic.gdx.f.a.a("CrossPromotionService", "Http error code:" + httpResponse.c().a);
        }
        // applyConfig may throw on a non-JSON error body.
        CrossPromotionService.applyConfig(httpResponse.b());

    }

    @Override
    public final void a(Throwable t) {
        // Network failures leave the current promos untouched.
        com.badlogic.gdx.f.a.a("CrossPromotionService", "Http exception:", t);
    }
}
