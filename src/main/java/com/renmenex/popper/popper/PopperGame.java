/*
 * Runs one board of a tap-to-pop bubble game as a HUD panel. Each act call turns a fresh touch
 * into a cell and flood-fills its same-colour group. For groups of two or more it scores the
 * group, queues its tiles for popping, compacts the grid and checks for a win or dead end, firing
 * events on the shared bus. The same call then pops queued tiles at a steady rate, eases moved
 * tiles toward their slots, and runs a per-column Verlet simulation on tile edges. The grid array
 * holds the logical board while columns holds the physics lists that draw renders; startLevel,
 * called from the constructor, fills both.
 */
package com.renmenex.popper.popper;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.renmenex.popper.Assets;
import com.renmenex.popper.Bubble;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Sounds;
import com.renmenex.popper.Spark;
import com.renmenex.popper.hud.HudPanel;
import com.renmenex.popper.events.BatchDeathEndEvent;
import com.renmenex.popper.events.BatchDeathStartEvent;
import com.renmenex.popper.events.IndividualDieEvent;
import com.renmenex.popper.events.IndividualReappearEvent;
import com.renmenex.popper.events.ReachDeadEndEvent;
import com.renmenex.popper.events.ReachTargetEvent;
import com.renmenex.popper.events.ShiftEvent;
import com.renmenex.popper.events.SwapEvent;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.popper.stats.Stats;
import com.renmenex.util.DragInfo;
import com.renmenex.util.MathUtil;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;
import com.renmenex.util.events.RestartEvent;
import com.renmenex.util.events.ResetScoreEvent;
import com.renmenex.util.events.UpdateScoreEvent;

import java.util.Iterator;

public class PopperGame extends HudPanel {

    private TextureRegion shadowTexture = Assets.atlas.findRegion("misc/shadow");
    private DragInfo dragInfo = new DragInfo(this);
    /**
     * Tiles removed from the grid by a pop are added here; the same array is handed to deathPulse
     * in the constructor.
     */
    private Array<BubbleTile> bubblePool = new Array<BubbleTile>(20);
    /**
     * Scratch flags for countConnected, indexed like grid; act clears every flag a fill sets
     * before the next tap, so each fill starts unmarked.
     */
    private boolean[][] marked = new boolean[GameConfig.rows][GameConfig.columns];
    /**
     * Seconds since the last impact sound; impact sounds wait until it reaches 0.5.
     */
    float soundCooldown = 0;
    float dropTimer = 0;
    private float idleTimer = 0;
    float lastTime = 0;
    private float bubbleRadius;
    private GridLayout gridLayout;
    private TextureRegion[] colorTextures;
    /**
     * A snapshot is pushed before each successful pop, newest last; startLevel empties it.
     */
    public Array<GridSnapshot> undoStack;
    /**
     * One physics list per column, index 0 being the tile nearest the floor; act drops popped
     * tiles from it and draw renders from it.
     */
    private Array<BubbleTile>[] columns;
    /**
     * Logical board indexed [column][row], with the first dimension sized by GameConfig.rows; row
     * 0 is the slot nearest the floor.
     */
    private BubbleTile[][] grid;
    /**
     * Per-column value from 0 to 1 that sets fall damping and scales the size correction; a pop in
     * the column resets it to 0.
     */
    private float[] columnRelax;
    DeathPulseListener deathPulse;
    public LevelState settler;
    public State state;
    public int levelId;
    public int moves;
    public int shots;
    public int undoSprees;
    public int score;
    public int targetScore;
    private int levelCount;
    private boolean paused;

    public PopperGame(PooledEventBus<PooledEvent> eventBus, int level) {
        super(eventBus);
        // Cell size is boardSize divided by GameConfig.rows and the radius is half of that; a
        // board of 400 with 10 in GameConfig.rows gives cells of 40 and a radius of 20.
        this.bubbleRadius = GameConfig.boardSize / GameConfig.rows / 2f;

        // Centred horizontally, with y chosen so that y plus height, the floor returned by
        // getFloorY, equals GameConfig.boardBottom.
        this.gridLayout = new GridLayout(ScreenMetrics.width / 2f - GameConfig.boardSize / 2f, GameConfig.boardBottom - GameConfig.boardSize, GameConfig.boardSize, GameConfig.boardSize, this.bubbleRadius * 2f);
        // Indexed by tile colour 0 to 5, matching BubbleTile's choices; read only by the
        // simplified drawing used while touched.
        colorTextures = new TextureRegion[6];
        colorTextures[0] = Assets.atlas.findRegion(GameConfig.newPrefix + "red" + GameConfig.emptySuffix);
        colorTextures[1] = Assets.atlas.findRegion(GameConfig.newPrefix + "green" + GameConfig.emptySuffix);
        colorTextures[2] = Assets.atlas.findRegion(GameConfig.newPrefix + "blue" + GameConfig.emptySuffix);
        colorTextures[3] = Assets.atlas.findRegion(GameConfig.newPrefix + "cyan" + GameConfig.emptySuffix);
        colorTextures[4] = Assets.atlas.findRegion(GameConfig.newPrefix + "magenta" + GameConfig.emptySuffix);
        colorTextures[5] = Assets.atlas.findRegion(GameConfig.newPrefix + "yellow" + GameConfig.emptySuffix);

        undoStack = new Array<GridSnapshot>();

        //======================================
        //Initialize all column arrays
        //======================================
        columns = (Array<BubbleTile>[]) new Array[GameConfig.rows];
        grid = new BubbleTile[GameConfig.rows][GameConfig.columns];
        columnRelax = new float[GameConfig.rows];
        for (int i = 0; i < GameConfig.rows; i++) {
            columns[i] = new Array<BubbleTile>(GameConfig.columns);
        }

        this.deathPulse = new DeathPulseListener(eventBus, bubblePool, GameConfig.popRate);
        this.settler = new LevelState(eventBus, gridLayout, grid, columns);

        // Sparks live for one bubble diameter, used for both min and max here; startLevel widens
        // max by 2 percent.
        Spark.maxLife = Spark.minLife = bubbleRadius * 2f;
        Spark.maxLife *= 1f;

        startLevel(level);
    }

    /**
     * Recursive flood fill over the four orthogonal neighbours; bubbleAt returns null off the
     * board, so edges end the search, and the marked check stops revisits. The flags stay set on
     * return for act to read and clear, and recursion depth can reach the group size.
     */
    private int countConnected(int col, int row, int color) {
        BubbleTile cell = bubbleAt(col, row);
        if (cell != null && cell.color == color) {
            if (!marked[col][row]) {
                marked[col][row] = true;
                int count = 1;
                count += countConnected(col + 1, row, color);
                count += countConnected(col - 1, row, color);
                count += countConnected(col, row + 1, color);
                count += countConnected(col, row - 1, color);
                return count;
            }
        }
        return 0;
    }

    /**
     * The first index is checked against GameConfig.rows and the second against
     * GameConfig.columns, matching grid's dimensions.
     */
    private BubbleTile bubbleAt(int col, int row) {
        if (col < 0 || col >= GameConfig.rows || row < 0 || row >= GameConfig.columns) {
            return null;
        }
        return grid[col][row];
    }

    /**
     * Off-board and empty cells give -1, which never equals a real colour, so the move search
     * needs no separate bounds test.
     */
    private int colorAt(int col, int row) {
        if (col < 0 || row < 0 || col >= GameConfig.rows || row >= GameConfig.columns) {
            return -1;
        }
        if (grid[col][row] == null) {
            return -1;
        }
        return grid[col][row].color;
    }

    public static int lastLevel() {
        return ShapeTable.getLevelCount();
    }

    @Override
    public final void start() {
        // act does nothing while paused is set; stop clears it.
        paused = true;
    }

    @Override
    public final void act(float delta) {
        if (this.paused) return;

        // Track the pointer position and its touch state
        DragInfo drag = this.dragInfo;
        // Reads the first pointer and converts it to the actor's local coordinates when the actor
        // is on a stage; without a stage the raw screen position is kept.
        drag.position.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY());
        com.badlogic.gdx.scenes.scene2d.Actor actor = drag.actor;
        com.badlogic.gdx.scenes.scene2d.Stage stage = actor.getStage();
        if (stage != null) {
            actor.stageToLocalCoordinates(stage.screenToStageCoordinates(drag.position));
        }
        // moved keeps last frame's touch state, so dragging with moved false holds only on the
        // first frame of a touch and a held finger taps once.
        drag.moved = drag.dragging;
        drag.dragging = com.badlogic.gdx.Gdx.input.isTouched(0);

        if (state == State.ONGOING) {
            if (this.dragInfo.dragging && !this.dragInfo.moved) {
                float touchX = this.dragInfo.position.x;
                float touchY = this.dragInfo.position.y;
                // With left 0, cellSize 40 and y plus height 800, a touch at x 95 and y 770 gives
                // column 2, row 0; touches off the board give indexes that bubbleAt rejects.
                int col = (int) Math.floor((touchX - this.gridLayout.left) / this.gridLayout.cellSize);
                int row = (int) Math.floor((this.gridLayout.y + this.gridLayout.height - touchY) / this.gridLayout.cellSize);
                BubbleTile cell = bubbleAt(col, row);

                // Kept to detect the move on which the score first reaches the target.
                int prevScore = score;

                if (cell != null) {
                    // The count includes the tapped cell, so 1 means a lone tile.
                    int count = countConnected(col, row, cell.color);

                    if (count >= 2) {
                        // Taken before the score changes or the grid is compacted, so it records
                        // the board as it stood before this pop.
                        undoStack.add(new GridSnapshot(this));
                        // The score grows with the square of the group size. With scoreMultiplier =
                        // 5, a group of 3 earns 3*3*5 = 45 and a group of 4 earns 80.
                        score += count * count * GameConfig.scoreMultiplier;

                        UpdateScoreEvent scoreEvent = PooledEvent.obtain(UpdateScoreEvent.class);
                        scoreEvent.score = score;
                        eventBus.fire(scoreEvent);

                        int dropCount = 0;
                        // Fired before the tiles are handed to bubblePool; startIndex carries the
                        // group size and count is left at 0.
                        BatchDeathStartEvent batchDeathEvent = PooledEvent.obtain(BatchDeathStartEvent.class);
                        batchDeathEvent.startIndex = count;
                        batchDeathEvent.count = 0;
                        eventBus.fire(batchDeathEvent);

                        // Walks columns from the high end down. Within a column, unmarked tiles
                        // slide toward row 0 in their order via writeIndex, while marked ones go
                        // to bubblePool, have their flag cleared and reset the column's relax.
                        for (int column = GameConfig.rows - 1; column >= 0; --column) {
                            int writeIndex = 0;
                            for (int i = 0; i < GameConfig.columns; ++i) {
                                if (marked[column][i]) {
                                    marked[column][i] = false;
                                    bubblePool.add(grid[column][i]);
                                    grid[column][i] = null;
                                    columnRelax[column] = 0;
                                    continue;
                                }
                                if (grid[column][i] != null) {
                                    grid[column][writeIndex++] = grid[column][i];
                                }
                            }

                            // Nulls the slots left after compaction; a column of 5 tiles losing 2
                            // keeps rows 0 to 2 and clears rows 3 and 4.
                            for (int i = writeIndex; i < GameConfig.columns; ++i) {
                                grid[column][i] = null;
                            }

                            // Non-empty columns pack toward the last index: dropCount counts
                            // non-empty columns already placed, so the target is GameConfig.rows -
                            // 1 - dropCount and emptied columns vanish. With three columns where
                            // index 2 empties, column 1 moves to 2 and column 0 to 1.
                            boolean shifted = false;
                            if (writeIndex != 0) {
                                if (column != GameConfig.rows - 1 - dropCount) {
                                    for (int k = 0; k < GameConfig.columns; ++k) {
                                        // Only grid and each tile's column field change here; the
                                        // tile stays in its old physics list, and the idle pull in
                                        // the physics step eases the list's first tile toward
                                        // columnX of its column field.
                                        grid[GameConfig.rows - 1 - dropCount][k] = grid[column][k];
                                        if (grid[column][k] != null) {
                                            grid[column][k].column = GameConfig.rows - 1 - dropCount;
                                            grid[column][k] = null;
                                        }
                                    }
                                    shifted = true;
                                }
                                ++dropCount;
                            }

                            if (shifted) {
                                Sounds.playSound("sounds/down.wav");
                            }
                        }
                    } else {
                        // A group of one still left its single flag set, so all flags are cleared
                        // here.
                        for (int i = 0; i < GameConfig.rows; ++i) {
                            for (int j = 0; j < GameConfig.columns; ++j) {
                                marked[i][j] = false;
                            }
                        }
                    }
                    // Any tap on a tile resets dropTimer to 5 s; it counts down at the end of act.
                    dropTimer = 5.0f;
                    // A tap on a lone tile also counts as a move and a shot, since its count is 1.
                    if (count > 0) {
                        ++moves;
                        ++shots;
                        boolean hasMoves = false;
                        // Checking only the next column and next row is enough, since every
                        // adjacent pair is seen from one side; colorAt's -1 covers the edges.
                        outer: for (int i = 0; i < GameConfig.rows; ++i) {
                            for (int j = 0; j < GameConfig.columns; ++j) {
                                int color = colorAt(i, j);
                                if (color != -1 && (colorAt(i + 1, j) == color || colorAt(i, j + 1) == color)) {
                                    hasMoves = true;
                                    break outer;
                                }
                            }
                        }

                        if (hasMoves) {
                            // The target event fires once, on the move that crosses the target,
                            // while pairs remain.
                            if (prevScore < targetScore && score >= targetScore) {
                                ReachTargetEvent event = PooledEvent.obtain(ReachTargetEvent.class);
                                event.score = score;
                                event.targetScore = targetScore;
                                eventBus.fire(event);
                            }
                        } else {
                            // With no pairs left the level ends: a met target sets WON and fires
                            // SwapEvent with the final tallies; otherwise ReachDeadEndEvent is
                            // fired and state is left unchanged.
                            if (score >= targetScore) {
                                SwapEvent event = PooledEvent.obtain(SwapEvent.class);
                                event.level = levelId;
                                event.targetScore = targetScore;
                                event.score = score;
                                event.moves = moves;
                                event.undoSprees = undoSprees;
                                this.state = State.WON;
                                eventBus.fire(event);
                            } else {
                                ReachDeadEndEvent event = PooledEvent.obtain(ReachDeadEndEvent.class);
                                event.score = score;
                                event.targetScore = targetScore;
                                event.level = levelId;
                                event.moves = moves;
                                event.undoSprees = undoSprees;
                                eventBus.fire(event);
                            }
                        }
                    }
                }
            }
        }

        float dt = delta;
        // Capping dt at 1/60 s means a long frame advances the simulation by one normal frame
        // instead of taking a large Verlet step.
        if (dt > 1.0f / 60.0f) dt = 1.0f / 60.0f;

        // Update deathPulse
        int oldCount = deathPulse.cellList.size;
        // Resetting while the queue is empty stops time building up between batches, so a new
        // batch waits one full interval before its first pop.
        if (deathPulse.cellList.size == 0) deathPulse.time = 0;
        // deathPulse.time builds up at pulse per second. Its whole part is the number of queued cells
        // popped this frame, and the fraction carries over to the next frame.
        for (int i = 0, count = Math.min((int)deathPulse.time, deathPulse.cellList.size); i < count; ++i) {
            BubbleTile cell = deathPulse.cellList.pop();
            cell.popped = true;
            if (deathPulse.eventBus != null) {
                IndividualDieEvent event = PooledEvent.obtain(IndividualDieEvent.class);
                // Relies on Bubble.Type listing its values in the same order as colour indexes 0
                // to 5.
                event.type = Bubble.Type.values()[cell.color];
                event.posX = cell.x;
                event.posY = (cell.top + cell.bottom) / 2f;
                deathPulse.eventBus.fire(event);
            }
        }
        // The end event fires on the frame the queue empties, once per batch.
        if (oldCount != 0 && deathPulse.cellList.size == 0) {
            if (deathPulse.eventBus != null) {
                deathPulse.eventBus.fire(PooledEvent.obtain(BatchDeathEndEvent.class));
            }
        }

        // Keeps only the fraction, then adds pulse times dt; with a pulse of 30 at dt 1/60 it
        // gains 0.5 a frame, so one tile pops every second frame.
        deathPulse.time -= (int) deathPulse.time;
        deathPulse.time = deathPulse.time + deathPulse.pulse * dt;
        deathPulse.offset += dt;
        if (deathPulse.cellList.size == 0) {
            // idleTime measures how long the queue has been empty; the idle pull in the physics
            // step waits for 0.1 s of it.
            deathPulse.idleTime += dt;
        } else {
            deathPulse.idleTime = 0;
        }

        // While settler is ready, each settling column moves its target tiles 10 percent of the
        // way to their slot centres per frame, keeping each tile's height; a tile 50 away moves 5,
        // then 4.5. velocity sums the step sizes, a column stops settling below 0.3, and settler
        // finishes once all columns together move less than 3.
        if (settler.ready) {
            float totalVelocity = 0;
            for (int i = 0; i < GameConfig.rows; ++i) {
                float velocity = 0;
                if (this.settler.settling[i]) {
                    for (int j = 0; j < GameConfig.columns; ++j) {
                        BubbleTile cell = settler.targets[i][j];
                        if (cell != null) {
                            float targetX = settler.host.columnX(i);

                            float dx = (targetX - cell.x) * 0.1f;
                            float dy = (settler.host.rowY(j) - cell.centerY()) * 0.1f;

                            cell.x = cell.x + dx;
                            cell.prevX = cell.x;
                            cell.setExtent(cell.centerY() + dy, (cell.top - cell.bottom) / 2f);

                            velocity += Math.abs(dx) + Math.abs(dy);
                        }
                    }
                }

                if (velocity < 0.3f) {
                    settler.settling[i] = false;
                }
                // Once a column is nearly still, tiles faded to almost nothing get popScale 1,
                // which makes draw grow their popAlpha back, plus a reappear event at the slot
                // centre.
                if (velocity < 10f) {
                    for (int j = 0; j < GameConfig.columns; ++j) {
                        BubbleTile cell = settler.targets[i][j];
                        if (cell == null || !(cell.popAlpha < 0.001f)) continue;

                        cell.popScale = 1;

                        if (settler.eventBus == null) continue;
                        IndividualReappearEvent event = PooledEvent.obtain(IndividualReappearEvent.class);
                        event.posX = settler.host.columnX(i);
                        event.posY = settler.host.rowY(j);
                        event.color = cell.color;
                        settler.eventBus.fire(event);
                    }
                }
                totalVelocity += velocity;
            }
            System.out.println(totalVelocity);
            if (totalVelocity < 3f) {
                settler.ready = false;
                System.out.println("ZOMG!2");
            }
        }

        for (int i = 0; i < columns.length; ++i) {
            // Columns still being eased by settler skip the physics step this frame, since the
            // easing above sets their positions.
            if (settler.ready && settler.settling[i]) continue;
            // Relax climbs 0.5 per second, so a column reset to 0 by a pop is back at 1 two
            // seconds later.
            columnRelax[i] = MathUtil.clampValue(columnRelax[i] + dt * 0.5f, 0f, 1f);

            float relax = columnRelax[i];
            float minY = this.gridLayout.getFloorY();

            // VERLET INTEGRATION
            Array<BubbleTile> column = columns[i];
            // Damping runs from 0.99 at relax 0 to 0.94 at relax 1, so a relaxed column loses
            // vertical velocity faster.
            float alphaY = 0.99f - relax * 0.05f;

            int kept = 0;
            for (Iterator it = column.iterator(); it.hasNext();) {
                final BubbleTile cell = (BubbleTile)it.next();
                // Removing popped tiles here also takes them out of drawing.
                if (cell.popped) {
                    it.remove();
                    continue;
                }

                float tempX = cell.x;
                // Horizontal motion keeps 85 percent of last frame's displacement.
                cell.x = cell.x + 0.85f * (cell.x - cell.prevX);
                cell.prevX = tempX;
                // Gravity raises y toward the floor; at the capped dt of 1/60 it adds about 0.42
                // to each edge per frame.
                float ay = 1500;

                // Damp the fall only while the cell rests on the next one
                float damping;
                // The element at kept is this cell, since kept counts the cells kept so far. Its fall is
                // damped only when it sits within 1 unit of the next cell in the list.
                if (kept < column.size - 1
                        && column.get(kept).bottom - column.get(kept + 1).top < 1.0f) {
                    damping = alphaY;
                } else {
                    damping = 1.0f;
                }

                // Both edges are integrated separately, so a tile's height can drift and the size
                // pass below restores it.
                float tempBottom = cell.bottom;
                float tempTop = cell.top;
                cell.bottom += damping * (cell.bottom - cell.prevBottom) + ay * dt * dt;
                cell.top += damping * (cell.top - cell.prevTop) + ay * dt * dt;
                cell.prevBottom = tempBottom;
                cell.prevTop = tempTop;

                kept++;
            }

            // An adjacent pair overlapping by more than 0.5 may play an impact sound, chosen by
            // the upper tile's per-frame speed over 7, 5 or 3, at most once per 0.5 s; faster hits
            // take the lower random range.
            for (int j = 0; j < column.size - 1; ++j) {
                BubbleTile b = column.get(j + 1);
                BubbleTile a = column.get(j);

                if (b.top - a.bottom > 0.5f) {
                    //Play collision sound
                    if (soundCooldown >= 0.5f) {
                        float velocity = b.top - b.prevTop;
                        if (velocity > 7) {
                            Sounds.playSoundWithVolume("sounds/bub_impact_3.wav", MathUtil.randomFloatInRange(0.8f, 1.0f));
                            soundCooldown = 0f;
                        } else if (velocity > 5) {
                            Sounds.playSoundWithVolume("sounds/bub_impact_3.wav", MathUtil.randomFloatInRange(1.2f, 1.4f));
                            soundCooldown = 0f;
                        } else if (velocity > 3) {
                            Sounds.playSoundWithVolume("sounds/bub_impact_3.wav", MathUtil.randomFloatInRange(1.4f, 1.7f));
                            soundCooldown = 0f;
                        }
                    }
                }
            }

            // Every tile's target height is one diameter.
            float maxDiff = bubbleRadius * 2.0f;

            // Ten relaxation passes per frame: restore each tile's height, clamp it to the floor,
            // optionally pull the bottom tile toward its column, then separate overlapping
            // neighbours and draw x positions together.
            for (int k = 0; k < 10; ++k) {
                int index = 0;
                for (Iterator it = column.iterator(); it.hasNext();) {
                    final BubbleTile cell = (BubbleTile)it.next();

                    // With a diameter of 40 and a height of 36, diff is 4, and at scale 1 each
                    // edge moves out by 2.
                    float diff = maxDiff - (cell.top - cell.bottom);

                    // The size restoring force gets stronger toward the start of the list
                    // (column.size - index) and is capped at 1, so it cannot overshoot in one pass.
                    float scale = 0.2f * MathUtil.toVisibleScale(relax) * (column.size - index);
                    scale = MathUtil.clampValue(scale, 0f, 1f);

                    cell.top += diff * scale / 2f;
                    cell.bottom -= diff * scale / 2f;

                    // Neither edge may pass the floor value, which keeps tiles on the board.
                    cell.bottom = Math.min(cell.bottom, minY);
                    cell.top = Math.min(cell.top, minY);

                    index++;
                }

                if (column.size > 0) {
                    // After 0.1 s without pops the bottom tile drifts toward its column centre by
                    // 0.35 percent of the gap per pass, capped at 0.2; a gap of 20 moves 0.07 and
                    // a gap of 100 moves 0.2.
                    if (deathPulse.idleTime > 0.1f) {
                        BubbleTile cell = column.get(0);
                        float targetX = gridLayout.columnX(cell.column);
                        float diff = 0.0035f * (targetX - cell.x);
                        cell.x += MathUtil.clampValue(diff, -0.2f, 0.2f);
                    }
                }

                for (int j = 0; j < column.size - 1; ++j) {
                    BubbleTile b = column.get(j + 1);
                    BubbleTile a = column.get(j);

                    // Overlap is split evenly: an overlap of 6 moves each edge by 3.
                    if (b.top > a.bottom) {
                        float diff = b.top - a.bottom;
                        b.top -= diff / 2f;
                        a.bottom += diff / 2f;
                    }

                    // Each tile's x eases 1 percent toward the tile below it, so a stack follows
                    // its base.
                    b.x += 0.01f * (a.x - b.x);
                }

                // Tiles two apart are drawn together, the upper by 0.7 percent of the gap and the
                // lower by 0.3 percent; a gap of 10 moves them 0.07 and 0.03.
                for (int j = 0; j < column.size - 2; ++j) {
                    BubbleTile first = column.get(j + 2);
                    BubbleTile second = column.get(j);

                    float diff = second.x - first.x;
                    first.x += diff * 0.7f * 0.01f;
                    second.x -= diff * 0.3f * 0.01f;
                }
            }
        }
        soundCooldown += dt;
        dropTimer -= dt;
        lastTime = com.badlogic.gdx.Gdx.input.getCurrentEventTime();

        }
    public final void startLevel(int level) {
        GameProperties.POPPER.getPath();
        Stats stats = new Stats();

        this.state = State.ONGOING;
        this.moves = 0;
        this.undoSprees = 0;

        BoardData data = ShapeTable.loadLayout(level);

        this.targetScore = data.targetScore;
        this.levelCount = stats.score;

        // ShiftEvent carries the level number in count and the new target, and is fired before
        // score is zeroed.
        ShiftEvent event = PooledEvent.obtain(ShiftEvent.class);
        event.count = level;
        event.targetScore = this.targetScore;
        this.eventBus.fire(event);
        this.levelId = level;
        this.score = 0;

        this.eventBus.fire(PooledEvent.obtain(ResetScoreEvent.class));

        // Layout values are color+1, with 0 or less meaning empty. columnRelax start at 1 so new
        // columns begin fully relaxed.
        int[][] cells = data.grid;
        for (int col = 0; col < GameConfig.rows; col++) {
            columnRelax[col] = 1f;
            columns[col].clear();
            for (int row = 0; row < GameConfig.columns; row++) {
                int color = cells[col][row];
                if (color - 1 >= 0) {
                    BubbleTile tile = new BubbleTile(color - 1, col, this.gridLayout.columnX(col), this.gridLayout.rowY(row), bubbleRadius);
                    grid[col][row] = tile;
                    columns[col].add(tile);
                } else {
                    grid[col][row] = null;
                }
            }
        }


        this.deathPulse.time = 0;
        // Clearing undoStack keeps undo from reaching a previous level or attempt.
        this.undoStack.clear();

        Spark.maxLife = Spark.minLife = bubbleRadius * 2f;
        Spark.maxLife *= 1.02f;
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        //======================================
        //Draw game objects
        //======================================
        if (!com.badlogic.gdx.Gdx.input.isTouched()) {
            for (int column = 0; column < columns.length; column++) {
                for (int k = 0; k < columns[column].size; k++) {
                    BubbleTile cell = columns[column].get(k);
                    // Only the first visible tile in each list, the one nearest the floor, casts a
                    // shadow; the loop breaks after it.
                    if (cell.popAlpha > 0.01f) {

                        // Draw cell shadow
                        {
                            float floorY = this.gridLayout.getFloorY();
                            // The shadow shrinks and fades as the tile's top edge moves away from
                            // the floor: at distance 0 it is 50 by 15 with alpha 0.55, at 50 it is
                            // 25 by 7.5 with alpha about 0.32, and both sizes are then scaled by
                            // popAlpha.
                            float scaleX = 2500 / (50f + (floorY - cell.top));
                            float scaleY = 750 / (50f + (floorY - cell.top));
                            float width = scaleX * cell.popAlpha;
                            float height = scaleY * cell.popAlpha;
                            batch.setColor(0.f, 0.f, 0.f, 38.5f / (70f + (floorY - cell.top)));
                            float y = floorY - height / 2f;
                            float x = cell.x - width / 2f;
                            batch.draw(this.shadowTexture, x, y, width, height);
                        }
                        break;
                    }
                }
            }

            //============================================
            //Draw individual bubbles
            //============================================
            {
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

                for (int column = 0; column < columns.length; column++) {
                    for (Iterator it = columns[column].iterator(); it.hasNext(); ) {
                        final BubbleTile bubble = (BubbleTile) it.next();

                        float minSize = bubbleRadius;
                        float maxSize = bubbleRadius * 3f;
                        // Width works out to the diameter squared over the height, so a squashed
                        // tile widens, clamped to between one and three radii; with radius 20,
                        // height 40 gives 40 and height 20 gives 80, clamped to 60.
                        float computedWidth = minSize * minSize * 4.0f * (bubbleRadius * 2.0f);
                        float computedHeight = bubbleRadius * 2.0f * (bubble.top - bubble.bottom);
                        float width = MathUtil.clampValue(computedWidth / computedHeight, minSize, maxSize);
                        float height = (bubble.top - bubble.bottom);

                        // popAlpha closes 15 percent of its gap to 1 per draw, scaled by popScale,
                        // so it stays put while popScale is 0; from 0 with popScale 1 it goes to
                        // 0.15, then about 0.28.
                        bubble.popAlpha += MathUtil.clamp01((1.0f - bubble.popAlpha) * 0.15f * bubble.popScale);

                        width *= 0.97f * bubble.popAlpha;
                        height *= 0.99f * bubble.popAlpha;

                        if (bubble.popAlpha > 0.01f) {
                            // Growing tiles are drawn centred on the tile; fully grown ones stand
                            // on their bottom edge.
                            if (bubble.popAlpha < 1f) {
                                batch.draw(bubble.sprite, bubble.x - width / 2f, bubble.centerY() - height / 2f, width, height);
                            } else {
                                batch.draw(bubble.sprite, bubble.x - width / 2f, bubble.bottom, width, height);
                            }
                        }
                    }
                }
            }
        } else {
            //======================================
            //Draw simplified game objects
            //======================================
            for (int column = 0; column < GameConfig.rows; column++) {
                for (int k = 0; k < GameConfig.columns; k++) {
                    BubbleTile cell = grid[column][k];
                    if (cell != null) {
                        float width = bubbleRadius * 2f;
                        float height = bubbleRadius * 2f;
                        batch.draw(colorTextures[cell.color],
                                this.gridLayout.columnX(column) - width / 2f, this.gridLayout.rowY(k) - height / 2f,
                                width, height);
                    }
                }
            }
        }
    }

    @Override
    public final void stop() {
        this.paused = false;
    }

    /**
     * Restarts the current level.
     */
    public final void restartLevel() {
        Log.e("TAGLOG", "Lcom/renmenex/popper/popper/PopperGame;-->h()V");
        // The event carries the moves of the attempt being abandoned, since startLevel zeroes them
        // afterward.
        RestartEvent event = PooledEvent.obtain(RestartEvent.class);
        event.level = levelId;
        event.moves = moves;
        this.eventBus.fire(event);

        startLevel(this.levelId);
    }

    //====================
    // Created inner types
    //====================

    public static final class GridSnapshot {
        public int moves;
        public int score;
        public BubbleTile[][] cells;

        /**
         * Copies the grid's references, not the tiles, so later changes to a tile's fields also
         * show through the snapshot.
         */
        GridSnapshot(PopperGame game) {
            moves = game.moves;
            score = game.score;

            cells = new BubbleTile[GameConfig.rows][GameConfig.columns];
            for (int col = 0; col < GameConfig.rows; col++)
                for (int row = 0; row < GameConfig.columns; row++)
                    cells[col][row] = game.grid[col][row];
        }
    }

    /**
     * The board rectangle cut into square cells. Columns count right from left, and rows count up
     * from the floor at y + height, as in the touch maths in act.
     */
    static final class GridLayout extends LevelState.LevelHost {
        public float left;
        public float y;
        public float height;

        GridLayout(float left, float y, float width, float height, float cellSize) {
            // The width is implied by the column count times cellSize, so it is not kept.
            this.left = left;
            this.y = y;
            this.height = height;
            // cellSize is inherited from LevelState.LevelHost.
            this.cellSize = cellSize;
        }

        @Override
        public float columnX(int col) {
            // Column centre: with left 0 and cellSize 40, column 2 sits at 100.
            return left + (col + 0.5f) * cellSize;
        }

        @Override
        public float rowY(int row) {
            // Row centres step away from the floor; with y plus height 800 and cellSize 40, row 0
            // sits at 780 and row 1 at 740.
            return y + height - (row + 0.5f) * cellSize;
        }

        public float getFloorY() {
            return y + height;
        }
    }

    /**
     * Inner enum to define states of grid game.
     *
     */
    public enum State {
        ONGOING, LOST, WON;
    }
}
