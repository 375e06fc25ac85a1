/*
 * Reads per-level progress stored as JSON strings in a libgdx Preferences file. Each call to
 * loadEntry re-reads the preference, parses it into a LevelEntry or creates an empty one, and then
 * raises the level to at least the integer saved under PopperLastLevel. Nothing here writes
 * entries back.
 */
package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

public final class GameEntries {

    public static final class Progress {
        public int score;
        public boolean completed;
    }

    private Json json;

    public GameEntries() {
        json = new Json();
        // Stored JSON with fields that LevelEntry lacks still parses; the extra fields are skipped
        // instead of throwing.
        json.setIgnoreUnknownFields(true);
    }

    // Loads a single Level Entry by key
    public final LevelEntry loadEntry(String code) {

        // Opens the same fixed preferences file on every call; the code passed in only selects a
        // key inside it.
        com.badlogic.gdx.Preferences prefs = Gdx.app.getPreferences("com.pinka.classicbubbles.GAME_ENTRIES");

        LevelEntry entry;
        if (prefs.contains(code)) {
            entry = json.readValue(
                    LevelEntry.class,
                    null,
                    new com.badlogic.gdx.utils.JsonReader().parse(prefs.getString(code)));
        } else {
            // A missing key gives a fresh entry with level 0.
            entry = new LevelEntry();
        }

        // getInteger returns 0 when the key is absent, so the stored level wins then. With a
        // stored level 3 and a last level of 7, the result is 7.
        entry.level = Math.max(entry.level, GamePrefs.getPrefs().getInteger("PopperLastLevel"));

        return entry;
    }

    public final int getLastLevel(String code) {
        // Parses the preference again on every call; nothing is cached.
        return loadEntry(code).level;
    }

    // Contains game level progress
    public static class LevelEntry {
        public int level;
    }

}
