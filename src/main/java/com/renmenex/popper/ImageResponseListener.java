package com.renmenex.popper;

import com.badlogic.gdx.f;
import com.renmenex.util.ValueCallback;

final class ImageResponseListener implements com.badlogic.gdx.k.c {

    final ValueCallback callback;

    ImageResponseListener(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(com.badlogic.gdx.k.b response) {

        // Fail if server does not answer with 200
        if (response.c().a == 200) {

            // Copied before decoding is posted, so the decode does not rely on the response buffer
            // later.
            byte[] bytes = response.a().clone();
            // Decoding runs in a posted runnable rather than on the network callback.
            f.a.a(new ImageDecodeTask(this, bytes));
        } else {
            f.a.a("NetUtils", "Imager request failed with status: " + response.c());
            callback.accept(null, false);
        }
    }

    @Override
    public final void a(Throwable throwable) {
        // Network errors reach the callback the same way as bad statuses.
        f.a.a("NetUtils", "Image request failed: ", throwable);
        callback.accept(null, false);
    }

}
