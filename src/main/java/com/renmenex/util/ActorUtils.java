/*
 * Helpers that place an actor by its center and give it a press effect, both setting the origin to
 * the actor's middle so scaling stays centered.
 */
package com.renmenex.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorUtils {
    public static void setCenterAt(Actor actor, float x, float y) {
        actor.setPosition(x - (actor.getWidth() / 2.0f), y - (actor.getHeight() / 2.0f));
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
    }

    public static void addPressScale(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
        actor.addListener(new ScaleClickListener(actor));
    }
}
