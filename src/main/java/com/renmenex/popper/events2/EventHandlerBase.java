/*
 * An actor that listens for pooled events and plays the sound that matches each bubble or game
 * event, while its act method advances a timer that a batch-death event resets.
 */
package com.renmenex.popper.events2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renmenex.popper.Sounds;
import com.renmenex.popper.events.BubblesEventType;
import com.renmenex.util.MathUtil;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

public class EventHandlerBase extends Actor implements EventListener<PooledEvent> {
    /**
     * Seconds counter that grows by each frame's delta; it starts at 1000 and is set back to 1000
     * at each batch-death start.
     */
    float elapsed = 1000;
    @Override
    public final void act(float delta) {

        elapsed += delta;


    }


    /**
     * Dispatches on the type of the event's value; any other value type, and any enum case not
     * listed, plays nothing.
     */
    @Override
    public void onEvent(PooledEvent event) {

        if (event.getValue() instanceof BubblesEventType){
            switch ((BubblesEventType) event.getValue()){
                case BATCH_DEATH_START: {
                    elapsed = 1000;
                    break;
                }
                case INDIVIDUAL_DIE:{
                    // A new random argument between 0.5 and 1.5 is drawn on each call, so
                    // consecutive pops differ.
                    Sounds.playRandomPop(MathUtil.randomFloatInRange(0.5f,1.5f));
                    break;
                }
                case SHOOT: {
                    Sounds.playSound("sounds/cannon_pop.wav");
                    break;
                }

                case SHOT_PARK: {
                    Sounds.playSound("sounds/bub_park.wav");
                    break;
                }

            }
        }else if (event.getValue() instanceof GameEventType){
            switch ((GameEventType) event.getValue()){
                case WIN_GAME: Sounds.playSound("sounds/win.wav"); break;
                case LOSE_GAME: Sounds.playSound("sounds/lose.wav");break;
            }
        }

    }
}
