/*
 * Xorshift generator whose nextLong updates the 64-bit state with three shift-xor steps. nextInt
 * shifts negative remainders up, so -1 becomes max - 1.
 */
package com.renmenex.popper.generator;

public final class XorShiftRandom {

    private long x;

    public XorShiftRandom(long seed) {
        x = seed;
    }

    public int nextInt(int max) {
        int value = (int) (nextLong() % max);
        if (value < 0) {
            value += max;
        }
        return value;
    }

    public long nextLong() {
        x ^= (x << 21);
        x ^= (x >>> 35);
        x ^= (x << 4);
        return x;
    }

}
