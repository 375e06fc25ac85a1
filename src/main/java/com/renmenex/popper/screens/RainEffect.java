/*
 * Animates translucent circles that drift rightward behind each screen's UI. Each Layer owns a
 * pool of reusable Drop objects and a doubly linked list of the live drops: spawn moves a drop
 * from the pool into the list, and draw returns drops that have passed the right edge to the pool,
 * then refills the list up to capacity. BaseScreen calls draw once per frame with the batch
 * already projected to reference units, and draw calls begin and end itself, so it must be called
 * outside any begin/end pair.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.Assets;
import com.renmenex.util.MathUtil;

import java.util.LinkedList;

/**
 * Drifting background circles drawn in two layers, each keeping up to a fixed number of
 * non-overlapping drops that move right and respawn.
 */
public final class RainEffect
{
    /**
     * x and y are the top-left corner of the drawn square; size is the radius, since each drop is
     * drawn size * 2 wide.
     */
    private static final class Drop
    {
        float x;
        float y;
        float size;
    }

    /**
     * List cell for one live drop; a new node is made on each successful spawn, while Drop objects
     * are reused from the pool.
     */
    private static final class Node
    {
        Drop drop;
        Node next;
        Node prev;
    }

    private static final class Layer
    {
        float minSize;
        float maxSize;
        /**
         * capacity is the target number of live drops; count is how many are in the list right
         * now.
         */
        int capacity;
        int count = 0;
        float speed;
        TextureRegion sprite;
        Node head;
        Node tail;
        /**
         * Holds the drops not in the list, so its size always equals capacity - count.
         */
        LinkedList<Drop> pool;

        public Layer(final int totalDrops, final float minSize, final float maxSize, final float speed)
        {
            this.minSize = minSize;
            this.maxSize = maxSize;
            this.capacity = totalDrops;
            this.speed = speed;

            pool = new LinkedList<Drop>();

            for (int i = 0; i < totalDrops; i += 1)
            {
                pool.add(new Drop());
            }

            // The initial fill spreads drops over x from -480 to 480, so circles are already on
            // screen in the first frame.
            for (int i = 0; i < totalDrops; i += 1)
                spawn(480.0f);

            // One circle region is shared by every drop; its drawn size comes from each drop.
            sprite = Assets.atlas.findRegion("circle");
        }

        /**
         * Places one pooled drop at a random x in [-480, maxX] and y in [0, 800]. After 10
         * overlapping tries the drop goes back to the pool, so count can stay below capacity.
         */
        final void spawn(final float maxX)
        {
            // Extra gap required between circles, in reference units.
            final float distance = 5.0f;

            // pop throws on an empty pool; callers ask for at most capacity - count spawns, which
            // matches the pool size.
            final Drop drop = pool.pop();

            int attempts = 0;

            boolean ok = false;

            // Up to 10 attempts to place the drop without overlapping existing ones
            while (!ok && attempts < 10)
            {
                ok = true;
                attempts += 1;

                drop.x = MathUtil.randomFloatInRange(-480.0f, maxX);
                drop.y = MathUtil.randomFloatInRange(0, 800.0f);
                drop.size = MathUtil.randomFloatInRange(minSize, maxSize);

                Node iter = head;

                while (iter != null)
                {
                    final Drop other = iter.drop;
                    // x + size is the centre of a square of side 2 * size drawn at x, so this
                    // compares centres. Example: radii 100 and 150 need centres at least 255
                    // apart.
                    final float dx = drop.x + drop.size - (other.x + other.size);
                    final float dy = drop.y + drop.size - (other.y + other.size);
                    final float sizeSum = drop.size + other.size + distance;

                    if ((dx * dx) + (dy * dy) < (sizeSum * sizeSum))
                    {
                        ok = false;

                        break;
                    }

                    iter = iter.next;
                }
            }

            if (ok)
            {
                // Appended at the tail; draw walks the list from the head.
                final Node node = new Node();

                node.drop = drop;

                if (tail != null)
                {
                    tail.next = node;
                    node.prev = tail;
                    tail = node;
                }
                else
                {
                    tail = head = node;
                }

                count += 1;
            }
            else
            {
                pool.add(drop);
            }
        }
    }

    Array<Layer> layers = new Array<Layer>();

    public RainEffect()
    {
        // The big, slow layer is added first, so it is drawn beneath the faster, smaller one.
        layers.add(new Layer(10, 100.0f, 200.0f, 10.0f));
        // Twenty smaller drops with radii from 70 to 100, moving 20 units per second.
        layers.add(new Layer(20, 70.0f, 100.0f, 20.0f));
    }

    public final void draw(final Batch batch)
    {
        for (final Layer layer : layers)
        {
            // Draws at 15% white; the tint is reset to opaque once the layer is done.
            batch.setColor(1, 1, 1, 0.15f);

            // Per-second speed scaled by frame time; e.g. 20 units/s over a 1/60 s frame moves
            // each drop about 0.33 units.
            final float dX = Gdx.graphics.getDeltaTime() * layer.speed;

            batch.begin();

            Node node = layer.head;

            while (node != null)
            {
                final Drop drop = node.drop;

                drop.x += dX;

                // Only drops whose square overlaps x 0 to 480 are drawn, but every drop still
                // advances.
                if (drop.x + drop.size * 2.0f >= 0.0f && drop.x <= 480.0f)
                {
                    batch.draw(layer.sprite, drop.x, drop.y, drop.size * 2.0f, drop.size * 2.0f);
                }

                node = node.next;
            }

            batch.end();

            batch.setColor(1, 1, 1, 1);

            // The second pass unlinks drops past the right edge; the removed node keeps its next
            // pointer, so the walk continues.
            node = layer.head;

            while (node != null)
            {
                final Drop drop = node.drop;

                if (drop.x > 480.0f)
                {
                    if (node.prev != null)
                    {
                        node.prev.next = node.next;
                    }
                    else
                    {
                        layer.head = node.next;
                    }

                    if (node.next != null)
                    {
                        node.next.prev = node.prev;
                    }
                    else
                    {
                        layer.tail = node.prev;
                    }

                    node.drop = null;
                    layer.count -= 1;

                    // Add to layer pool

                    layer.pool.add(drop);
                }

                node = node.next;
            }

            // Refills to capacity with x in [-480, -50], so new drops start off-screen and drift
            // in; a spawn that fails after 10 tries leaves the gap for the next frame.
            final int numToSpawn = layer.capacity - layer.count;

            for (int i = 0; i < numToSpawn; i += 1)
            {
                layer.spawn(-50.0f);
            }
        }
    }

}
