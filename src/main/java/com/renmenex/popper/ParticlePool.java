/*
 * Creates Particle objects for EffectPools, keeping at most 400 freed particles for reuse.
 */
package com.renmenex.popper;

final class ParticlePool extends com.badlogic.gdx.utils.Pool {

    final EffectPools owner;

    ParticlePool(EffectPools owner) {
        // Initial capacity and maximum are both 400, whatever EffectPools' count fields say;
        // particles freed beyond that are dropped.
        super(400, 400);
        this.owner = owner;
    }

    @Override
    protected final Object newObject() {
        return new Particle();
    }
}
