/*
 * Owns the object pools and active lists for particle and spark effects. Each pool keeps a back
 * reference to this instance. The particle pool always uses a fixed 400/400 capacity, while the
 * spark pool and spark list use poolCapacity, and the particle list uses maxCount.
 */
package com.renmenex.popper;

public final class EffectPools {

    private com.badlogic.gdx.graphics.g2d.TextureRegion atlasTexture;
    /**
     * Starts null; nothing here fills it.
     */
    private com.badlogic.gdx.graphics.g2d.TextureRegion[] frames = null;
    public int initialCount;
    public int maxCount;
    public int activeCount;
    public int poolCapacity;

    public com.badlogic.gdx.utils.Pool<Particle> particlePool;
    public com.badlogic.gdx.utils.PooledLinkedList<Particle> activeParticles;
    public com.badlogic.gdx.utils.Pool<Spark> sparkPool;
    public com.badlogic.gdx.utils.PooledLinkedList<Spark> activeSparks;

    public EffectPools(com.badlogic.gdx.graphics.g2d.TextureRegion atlasTexture) {

        this.atlasTexture = atlasTexture;
        initialCount = 0;
        maxCount = 400;
        activeCount = 0;
        poolCapacity = 400;

        // ParticlePool ignores poolCapacity and maxCount and hard-codes 400, so changing these
        // fields does not resize it.
        particlePool = new ParticlePool(this);
        activeParticles = new com.badlogic.gdx.utils.PooledLinkedList<Particle>(maxCount);
        // Uses the same value for initial and maximum size, so at most 400 freed sparks are kept.
        sparkPool = new SparkPool(this, poolCapacity, poolCapacity);
        activeSparks = new com.badlogic.gdx.utils.PooledLinkedList<Spark>(poolCapacity);
    }
}
