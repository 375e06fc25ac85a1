/*
 * Values that game events return from getValue to tell their kind apart.
 */
package com.renmenex.util.events;

public enum GameEventType {
    WIN_GAME,
    LOSE_GAME,
    START_GAME,
    RESTART,
    UPDATE_SCORE,
    UPDATE_MOVES,
    MOVES_OVER,
    BACK_PRESS,
    KEYBOARD_PRESS,
    RESET_SCORE,
    EXIT_GAME
}
