/*
 * Defines the bubble kinds: Type has eight colours plus BOMB and STONE, and Group has the same
 * eight colours without the two special kinds.
 */
package com.renmenex.popper;

public final class Bubble {

    public enum Type {
        RED,
        GREEN,
        BLUE,
        CYAN,
        MAGENTA,
        YELLOW,
        ORANGE,
        BROWN,
        BOMB,
        STONE
    }

    public enum Group {
        RED, GREEN, BLUE, CYAN, MAGENTA, YELLOW, ORANGE, BROWN;

        /**
         * The array from values() is cached once, so later reads do not allocate a new copy.
         */
        private static final Group[] VALUES = values();
    }

}
