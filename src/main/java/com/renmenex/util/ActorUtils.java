package com.renmenex.util;

import com.badlogic.gdx.scenes.scene2d.b;

public class ActorUtils {
    /**
     * The position is taken from the actor's current size, so set the size before calling this.
     */
    public static void setCenterAt(b actor, float x, float y) {
        actor.a(x - (actor.e() / 2.0f), y - (actor.f() / 2.0f));
        actor.c(actor.e() / 2.0f, actor.f() / 2.0f);
    }

    /**
     * Attaches a listener that changes the actor's values while it is pressed.
     */
    public static void addPressScale(b actor) {
        actor.c(actor.e() / 2.0f, actor.f() / 2.0f);
        actor.a(new ScaleClickListener(actor));
    }
}
