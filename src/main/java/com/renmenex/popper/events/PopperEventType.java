/*
 * Event kinds returned from getValue by game-level events such as UndoEvent and ReachTargetEvent.
 */
package com.renmenex.popper.events;

public enum PopperEventType {
    START_GAME,
    UNDO,
    SHIFT,
    INDIVIDUAL_REAPPEAR,
    BATCH_REAPPEAR,
    REACH_TARGET,
    REACH_DEAD_END
}
