package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.renmenex.util.ValueCallback;

final class ImageResponseListener implements com.badlogic.gdx.Net.HttpResponseListener {

    final ValueCallback callback;

    ImageResponseListener(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {

        // Fail if server does not answer with 200
        if (response.getStatus().getStatusCode() == com.badlogic.gdx.net.HttpStatus.SC_OK) {

            // Copied before decoding is posted, so the decode does not rely on the response buffer
            // later.
            // Decoding runs in a posted runnable rather than on the network callback.
            Gdx.app.postRunnable(new ImageDecodeTask(this, response.getResult().clone()));
        } else {
            Gdx.app.log("NetUtils", "Imager request failed with status: " + response.getStatus());
            callback.accept(null, false);
        }
    }

    @Override
    public final void failed(Throwable throwable) {
        // Network errors reach the callback the same way as bad statuses.
        Gdx.app.log("NetUtils", "Image request failed: ", throwable);
        callback.accept(null, false);
    }

    @Override
    public final void cancelled() {
    }

}
