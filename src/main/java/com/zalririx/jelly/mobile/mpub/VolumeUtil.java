package com.zalririx.jelly.mobile.mpub;

import android.content.Context;
import android.media.AudioManager;

class VolumeUtil {

    /**
     * The media volume of the device from 0 to 1, read through the application's AudioManager.
     */
    static double getVolume() {
        AudioManager audioManager = (AudioManager) ActivityState.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The cast avoids integer division, so 7 of 15 gives about 0.467, not 0.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / (double) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
