/*
 * Event kinds returned from getValue by bubble events such as BatchDeathStartEvent.
 */
package com.renmenex.popper.events;

public enum BubblesEventType {
    SHOOT,
    SHOT_PARK,
    SHOT_BOUNCE,
    SWAP,
    INDIVIDUAL_DIE,
    BATCH_DEATH_START,
    BATCH_DEATH_END,
    ELIMINATE_GROUP,
}
