package com.renmenex.popper.services;

final class PromoHttpListener implements com.badlogic.gdx.Net.HttpResponseListener {
    @Override
    public final void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse httpResponse) {
        // A non-200 status is logged and its body is not applied, so the current promos stay.
        if (httpResponse.getStatus().getStatusCode() != com.badlogic.gdx.net.HttpStatus.SC_OK) {
            com.badlogic.gdx.Gdx.app.log("CrossPromotionService", "Http error code:" + httpResponse.getStatus().getStatusCode());
            return;
        }
        // applyConfig may throw on a body that is not JSON.
        // Applied in a posted runnable, as the image replies are, so the prefs are written on the render thread.
        com.badlogic.gdx.Gdx.app.postRunnable(new PromoConfigTask(this, httpResponse.getResultAsString()));

    }

    @Override
    public final void failed(Throwable t) {
        // Network failures leave the current promos untouched.
        com.badlogic.gdx.Gdx.app.log("CrossPromotionService", "Http exception:", t);
    }

    @Override
    public final void cancelled() {
    }
}
