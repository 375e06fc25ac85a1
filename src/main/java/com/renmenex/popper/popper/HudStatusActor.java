/*
 * Plays the bubble-pop effect. onEvent reacts to each INDIVIDUAL_DIE event by taking particles and
 * sparks from one EffectPools and aiming each in a random direction from the bubble's position,
 * using that bubble's texture region. act moves every live particle and spark by the frame time,
 * counted in 60 fps frames, and returns finished ones to their pools. draw then renders whatever
 * act left active. All three methods share the pools, and act and draw walk the active lists with
 * iter() and next().
 */
package com.renmenex.popper.popper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renmenex.popper.Assets;
import com.renmenex.popper.EffectPools;
import com.renmenex.popper.Particle;
import com.renmenex.popper.Spark;
import com.renmenex.popper.events.BubblesEventType;
import com.renmenex.popper.events.IndividualDieEvent;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.PooledEvent;

/**
 * Draws the bubble-pop effects: each dying bubble throws particles and sparks in its own colour
 * from where it was. Speeds and gravity are per frame at 60 fps, as in the board physics.
 */
public final class HudStatusActor extends Actor implements EventListener<PooledEvent> {
    /**
     * Upper bounds per pop. Each loop also stops early when its active list is full, so a pop with
     * only two free slots gets two pieces.
     */
    private static final int PARTICLES_PER_POP = 6;
    private static final int SPARKS_PER_POP = 4;

    /**
     * The field initializer reads Assets.atlas, so the atlas must be loaded before this actor is
     * built. onEvent replaces each piece's region with the bubble's own region.
     */
    private final EffectPools pools = new EffectPools(new TextureRegion(Assets.atlas.getTextures().first()));

    @Override
    public void onEvent(PooledEvent event) {
        // The event goes back to its pool after this call, so its values are copied here.
        if (event.getValue() == BubblesEventType.INDIVIDUAL_DIE) {
            // The cast relies on INDIVIDUAL_DIE events being IndividualDieEvent objects.
            IndividualDieEvent die = (IndividualDieEvent) event;
            TextureRegion region = Assets.getBubbleRegion(die.type);
            // The loop ends after six particles, or once the active count reaches pools.maxCount,
            // whichever comes first.
            for (int i = 0; i < PARTICLES_PER_POP && pools.activeParticles.size() < pools.maxCount; i++) {
                Particle particle = pools.particlePool.obtain();
                // Angle is uniform over a full turn. cos and sin times speed make a velocity whose
                // length is exactly speed: angle PI/2 with speed 3 gives (0, 3), straight down on
                // this stage.
                float angle = MathUtils.random(MathUtils.PI2);
                float speed = MathUtils.random(Particle.minSpeed, Particle.maxSpeed);
                particle.x = die.posX;
                particle.y = die.posY;
                particle.velocityX = MathUtils.cos(angle) * speed;
                particle.velocityY = MathUtils.sin(angle) * speed;
                particle.alpha = 1f;
                // Random starting angle in degrees, used only by draw.
                particle.rotation = MathUtils.random(360f);
                particle.region = region;
                // One random value sets both sides, so every particle is square.
                particle.bounds.setSize(MathUtils.random(Particle.minSize, Particle.maxSize));
                pools.activeParticles.add(particle);
            }
            // Sparks are limited by pools.poolCapacity, not by maxCount.
            for (int i = 0; i < SPARKS_PER_POP && pools.activeSparks.size() < pools.poolCapacity; i++) {
                Spark spark = pools.sparkPool.obtain();
                float angle = MathUtils.random(MathUtils.PI2);
                float speed = MathUtils.random(Particle.minSpeed, Particle.maxSpeed);
                spark.x = die.posX;
                spark.y = die.posY;
                spark.velocityX = MathUtils.cos(angle) * speed;
                spark.velocityY = MathUtils.sin(angle) * speed;
                // Life is a distance budget. act subtracts the length of each step from it.
                spark.life = MathUtils.random(Spark.minLife, Spark.maxLife);
                spark.region = region;
                pools.activeSparks.add(spark);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Converts seconds to 60 fps frames so the per-frame speeds stay right at any frame rate.
        // A delta of 1/30 s gives 2 frames, so a particle moves twice its velocity.
        float frames = delta * 60f;

        pools.activeParticles.iter();
        for (Particle particle = pools.activeParticles.next(); particle != null; particle = pools.activeParticles.next()) {
            // Position moves with the old velocity, and gravity is added afterwards.
            particle.x += particle.velocityX * frames;
            particle.y += particle.velocityY * frames;
            // Positive y is down on this stage, so gravity adds to velocityY.
            particle.velocityY += Particle.gravity * frames;
            // Fading uses seconds, not frames. A particle lives 1 / fadeRate seconds whatever the
            // frame rate.
            particle.alpha -= Particle.fadeRate * delta;
            // Centring the bounds on the position makes bounds.x and bounds.y the corner that draw
            // needs.
            particle.bounds.setCenter(particle.x, particle.y);
            if (particle.alpha <= 0f) {
                // The particle leaves the active list before it goes back to the pool, so the list
                // never holds a freed object.
                pools.activeParticles.remove();
                pools.particlePool.free(particle);
            }
        }

        pools.activeSparks.iter();
        for (Spark spark = pools.activeSparks.next(); spark != null; spark = pools.activeSparks.next()) {
            // A spark flies straight and dies once it has covered its life in distance.
            float dx = spark.velocityX * frames;
            float dy = spark.velocityY * frames;
            spark.x += dx;
            spark.y += dy;
            // Life shrinks by the distance covered in this step. Velocity (3, 4) over one frame
            // moves 5, so a life of 20 lasts four frames.
            spark.life -= (float) Math.sqrt(dx * dx + dy * dy);
            if (spark.life <= 0f) {
                pools.activeSparks.remove();
                pools.sparkPool.free(spark);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        pools.activeParticles.iter();
        for (Particle particle = pools.activeParticles.next(); particle != null; particle = pools.activeParticles.next()) {
            // The batch colour tints every later draw. Alpha is the particle's fade times the
            // parent's alpha.
            batch.setColor(1f, 1f, 1f, particle.alpha * parentAlpha);
            // The origin is half the width and height, so the particle spins about its centre.
            batch.draw(particle.region, particle.bounds.x, particle.bounds.y, particle.bounds.width / 2f, particle.bounds.height / 2f,
                    particle.bounds.width, particle.bounds.height, 1f, 1f, particle.rotation);
        }

        // Sparks fade as their remaining distance runs out.
        float size = Particle.minSize / 2f;
        pools.activeSparks.iter();
        for (Spark spark = pools.activeSparks.next(); spark != null; spark = pools.activeSparks.next()) {
            // Alpha is remaining life over maxLife, capped at 1. A spark with half of maxLife left
            // draws at half opacity.
            batch.setColor(1f, 1f, 1f, Math.min(1f, spark.life / Spark.maxLife) * parentAlpha);
            // Subtracting half the size centres the square on the spark's position.
            batch.draw(spark.region, spark.x - size / 2f, spark.y - size / 2f, size, size);
        }
        // Resets the tint so actors drawn after this one are not faded.
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
