/*
 * Holds pulse and wobble values for one list of bubble tiles and changes the pulse when a batch of
 * deaths starts. The constructor subscribes the new instance to the given bus, so it receives
 * events from the moment it is created.
 */
package com.renmenex.popper.popper;

import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.events.BatchDeathStartEvent;
import com.renmenex.popper.events.BubblesEventType;
import com.renmenex.util.MathUtil;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;

public final class DeathPulseListener implements EventListener {
    PooledEventBus<PooledEvent> eventBus;
    public Array<BubbleTile> cellList;
    float time = 0.0F;
    float wobbleScale;
    float offset;
    float pulse;
    public float idleTime;

    public DeathPulseListener(PooledEventBus<PooledEvent> eventBus, Array<BubbleTile> cellList, float pulse) {
        // Drawn once per instance from the 0.5 to 1.5 range and not changed anywhere else in this
        // class.
        this.wobbleScale = MathUtil.randomFloatInRange(0.5F, 1.5F);
        this.offset = 0.0F;
        this.idleTime = 0.0F;
        this.eventBus = eventBus;
        this.cellList = cellList;
        this.pulse = pulse;
        eventBus.addListener(this);
    }

    @Override
    public final void onEvent(Object arg) {
        PooledEvent event = (PooledEvent)arg;
        if(event.getValue() instanceof BubblesEventType) {
            switch((BubblesEventType)event.getValue()) {
                case BATCH_DEATH_START:
                    // The pulse grows with the batch start index and is capped at 20: index 3
                    // gives 14, index 4 about 18.7, and index 5 would give 23.3 but is clamped to
                    // 20. Other bubble events leave the pulse unchanged.
                    this.pulse = Math.min(14.0F * (((BatchDeathStartEvent)event).startIndex / 3.0F), 20.0F);
                    break;
                default:
                    break;
            }
        }
    }
}
