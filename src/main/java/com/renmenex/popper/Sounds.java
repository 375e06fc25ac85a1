/*
 * Plays sounds that Assets queued, looking each one up in Assets.assetManager by path and doing
 * nothing when sound is turned off in GamePrefs. The pop and bonus paths are built as numbered
 * file names when the class is initialized; for example, index 0 gives sounds/bub_pop (1).wav.
 */
package com.renmenex.popper;

import com.badlogic.gdx.audio.Sound;
import com.renmenex.util.MathUtil;

public final class Sounds {

    public static float volume = 0.1f;

    private static boolean initialized = false;

    public final static String[] popSoundPaths = new String[17];

    static {
        for (int i = 0; i < popSoundPaths.length; i++) {
            popSoundPaths[i] = "sounds/bub_pop (" + (i + 1) + ").wav";
        }
    }

    public final static String[] bonusSoundPaths = new String [13];

    static {
        for (int i = 0; i < bonusSoundPaths.length; i++) {
            bonusSoundPaths[i] = "sounds/bonus (" + (i + 1) + ").ogg";
        }
    }

    public static long playSound(String path) {
        if (GamePrefs.isSoundEnabled()) {
            return getSound(path).play();
        }

        // Returns -1 instead of a sound id when sound is disabled.
        return -1;
    }

    public static void playButtonPress() {
        playSound("sounds/button_press.wav");
    }

    public static void playRandomPop(float volume) {

        if (GamePrefs.isSoundEnabled()) {
            int popSound = MathUtil.randomIntUpTo(popSoundPaths.length - 1);

            long soundId = getSound(popSoundPaths[popSound]).play();
            // The volume is applied to the returned instance id, so only this one playback is
            // affected.
            getSound(popSoundPaths[popSound]).setVolume(soundId, volume);
        }
    }

    public static void playSoundWithVolume(String path, float vol) {

        if (GamePrefs.isSoundEnabled()) {
            long soundId = getSound(path).play();
            getSound(path).setVolume(soundId, vol);
        }
    }

    private static Sound getSound(String path) {
        // AssetManager.get throws if this path was never queued and loaded.
        return Assets.assetManager.get(path);
    }

    public static void playButtonBack() {
        playSound("sounds/button_back.wav");
    }
}
