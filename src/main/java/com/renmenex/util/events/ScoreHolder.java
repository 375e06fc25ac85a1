/*
 * Implemented by events that expose a score through getScore.
 */
package com.renmenex.util.events;

public interface ScoreHolder {
    int getScore();
}
