package com.renmenex.popper;

import com.badlogic.gdx.e.a;
import com.badlogic.gdx.f;
import com.badlogic.gdx.graphics.Pixmap;
import com.renmenex.util.ValueCallback;

public final class ImageLoader {

    private static a httpClient;

    static {
        httpClient = new a();
    }

    // Downloads the image at url and passes it to the callback as a Pixmap.
    public static void fetchImage(String url, ValueCallback<Pixmap> callback) {
        com.badlogic.gdx.k.a request = new com.badlogic.gdx.k.a("GET");
        request.b = url;
        f.f.a(request, new ImageResponseListener(callback));
    }

}
