package com.renmenex.popper;

import com.badlogic.gdx.f;
import com.badlogic.gdx.utils.Json;

public final class GameEntries {

    public static final class Progress {
        public int score;
        public boolean completed;
    }

    private Json json;

    public GameEntries() {
        json = new Json();
        json.d = true;
    }

    // Loads a single Level Entry by key
    public final LevelEntry loadEntry(String code) {

        com.badlogic.gdx.l prefs = f.a.a("com.pinka.classicbubbles.GAME_ENTRIES");

        LevelEntry entry;
        if (prefs.h(code)) {
            String text = prefs.d(code);
            entry = json.a(
                    LevelEntry.class,
                    null,
                    new com.badlogic.gdx.utils.k().a(text));
        } else {
            entry = new LevelEntry();
        }

        int oldEntry = GamePrefs.getPrefs().e(
                "PopperLastLevel");
        // For example, a saved level of 5 and a PopperLastLevel of 8 give 8.
        entry.level = Math.max(entry.level, oldEntry);

        return entry;
    }

    /**
     * Reads preferences on every call; nothing is cached.
     */
    public final int getLastLevel(String code) {
        LevelEntry entry = loadEntry(code);
        return entry.level;
    }

    // Contains game level progress
    public static class LevelEntry {
        public int level;
    }

}
