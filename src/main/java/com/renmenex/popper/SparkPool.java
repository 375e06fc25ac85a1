/*
 * Creates Spark objects for EffectPools, with its capacities passed in, currently poolCapacity for
 * both.
 */
package com.renmenex.popper;

final class SparkPool extends com.badlogic.gdx.utils.Pool {

    final EffectPools owner;

    SparkPool(EffectPools owner, int initialCapacity, int maxCapacity) {
        // Freed sparks beyond maxCapacity are dropped instead of being kept for reuse.
        super(initialCapacity, maxCapacity);
        this.owner = owner;
    }

    @Override
    protected final Object newObject() {
        return new Spark();
    }
}
