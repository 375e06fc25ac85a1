package com.renmenex.popper;

import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.renmenex.util.ValueCallback;

public final class ImageLoader {

    private static HttpRequestBuilder httpClient;

    static {
        httpClient = new HttpRequestBuilder();
    }

    // Downloads the image at url and passes it to the callback as a Pixmap.
    public static void fetchImage(String url, ValueCallback<Pixmap> callback) {
        com.badlogic.gdx.Net.HttpRequest request = new com.badlogic.gdx.Net.HttpRequest("GET");
        request.setUrl(url);
        Gdx.net.sendHttpRequest(request, new ImageResponseListener(callback));
    }

}
