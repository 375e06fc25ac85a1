/*
 * Reads the SoundPool that libGDX's Android audio backend keeps privately and loads
 * sounds/looping.wav into it once. startLoop plays that sound on endless repeat at zero volume.
 */
package com.renmenex.services;

import android.media.SoundPool;

import com.renmenex.popper.services.MusicLoopHolder;

import java.lang.reflect.Field;

public final class SoundLooper implements MusicLoopHolder.MusicLoopListener {

    private int soundId = 0;
    private SoundPool soundPool = null;

    public SoundLooper() {
        try {
            // the audio backend keeps its SoundPool in a private field
            final Field field = com.badlogic.gdx.Gdx.audio.getClass().getDeclaredField("soundPool");
            field.setAccessible(true);
            this.soundPool = (SoundPool) field.get(com.badlogic.gdx.Gdx.audio);
            // Any failure is caught and logged; if reflection fails, soundPool stays null and
            // startLoop does nothing.
            this.soundId = this.soundPool.load(((com.badlogic.gdx.backends.android.AndroidFileHandle) com.badlogic.gdx.Gdx.files.internal("sounds/looping.wav")).getAssetFileDescriptor(), 10);
        } catch (Exception e) {
            com.badlogic.gdx.Gdx.app.log("SOUND_LOOPER", "Failed loading loop sound");
        }
    }

    @Override
    public final void startLoop() {
        if(this.soundPool != null) {
            // Left and right volume are 0, priority 10, loop -1 repeats indefinitely and rate 1 is
            // normal speed; each call starts another stream.
            this.soundPool.play(this.soundId, 0.0f, 0.0f, 10, -1, 1);
        }
    }
}
