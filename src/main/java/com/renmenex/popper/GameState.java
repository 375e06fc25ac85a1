/*
 * Keeps one shared record of the current screen, level and score. It is created lazily on first
 * access and updated only through set().
 */
package com.renmenex.popper;

public final class GameState {

    // Singleton instance
    private static GameState instance;

    private Screen screen;
    private int level;
    private int score;

    private GameState(Screen screen) {
        this.screen = screen;
        level = 0;
        score = 0;
    }

    /**
     * The first call creates the instance at MAIN_MENU with level and score 0; later calls return
     * that same object.
     */
    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState(Screen.MAIN_MENU);
        }
        return instance;
    }

    /**
     * Overwrites all three values together; nothing checks the level or score.
     */
    public final void set(Screen screen, int level, int score) {
        this.screen = screen;
        this.level = level;
        this.score = score;
    }

    public enum Screen {
        MAIN_MENU("main menu"), OTHER("other"), PUZZLE("puzzle"), ARCADE("arcade"), CLASSIC(
                "classic"), BLASTER("blaster"), POPPER("popper");

        private String label;

        Screen(String label) {
            this.label = label;
        }
    }

}
