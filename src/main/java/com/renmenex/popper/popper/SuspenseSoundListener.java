/*
 * Plays sound cues for target and dead-end events and lets the suspense sound play only once until
 * a new game starts or a move is undone. The base class handles each event first.
 */
package com.renmenex.popper.popper;

import com.renmenex.popper.Sounds;
import com.renmenex.popper.events.PopperEventType;
import com.renmenex.popper.events2.EventHandlerBase;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

public final class SuspenseSoundListener extends EventHandlerBase {
    boolean suspenseStarted = false;

    @Override
    public final void onEvent(PooledEvent event) {
        super.onEvent(event);
        if(event.getValue() instanceof GameEventType) {
            switch((GameEventType)event.getValue()) {
                case START_GAME:
                    // Falls through to the default break, so resetting the flag is all that
                    // happens here.
                    this.suspenseStarted = false;
                default:
                    break;
            }
        }

        if(event.getValue() instanceof PopperEventType) {
            switch((PopperEventType)event.getValue()) {
                case UNDO:
                    this.suspenseStarted = false;
                    break;
                case REACH_TARGET:
                    Sounds.playSound("sounds/target_reached.wav");
                    break;
                case REACH_DEAD_END:
                    // The flag stops repeated dead ends from replaying the suspense sound.
                    // REACH_TARGET has no such guard and plays every time.
                    if(!this.suspenseStarted) {
                        Sounds.playSound("sounds/suspense.mp3");
                        this.suspenseStarted = true;
                    }
            }
        }

    }
}
