/*
 * Holds a replaceable listener that starts the music loop. The field starts null, and the included
 * logging implementation only writes a log line.
 */
package com.renmenex.popper.services;

public final class MusicLoopHolder {


    public interface MusicLoopListener {

        void startLoop();
    }


    public static MusicLoopListener listener;


    public static final class LoggingMusicLoop implements MusicLoopListener {
        @Override
        public final void startLoop() {
            com.badlogic.gdx.Gdx.app.log("SOUND_LOOPER", "Starting music loop");

        }
    }
}
