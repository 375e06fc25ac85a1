/*
 * Runnable that ImageResponseListener posts with a copy of the downloaded bytes. It decodes them
 * into a Pixmap when it runs.
 */
package com.renmenex.popper;

import com.badlogic.gdx.graphics.Pixmap;

final class ImageDecodeTask implements Runnable {

    final ImageResponseListener owner;
    final byte[] bytes;

    ImageDecodeTask(ImageResponseListener owner, byte[] bytes) {
        this.owner = owner;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        // Decodes the whole array. The new Pixmap goes to the callback with success set to true
        // and is not kept here, so the callback owns it and must dispose it. If the bytes cannot
        // be decoded, Pixmap throws before the callback is called.
        owner.callback.accept(new Pixmap(bytes, 0, bytes.length), true);
    }
}
