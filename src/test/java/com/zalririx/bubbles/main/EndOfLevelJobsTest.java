package com.zalririx.bubbles.main;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.renmenex.popper.GameEntries;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.events.ReachDeadEndEvent;
import com.renmenex.popper.events.SwapEvent;
import com.renmenex.popper.events2.LevelProgressListener;
import com.renmenex.popper.popper.BubbleTile;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.services.Analytics;
import com.renmenex.util.events.PooledEvent;
import com.zalririx.bubbles.host.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class EndOfLevelJobsTest {

    private StandInServer server;
    private GameHost host;
    private PopperGame game;
    private final List<String> lines = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Level reports go to a local server that serves from src/test/standin. The analyticsUrl
        // property points the game at it.
        server = new StandInServer(new File("src/test/standin"));
        System.setProperty("popper.analyticsUrl", server.url() + "/level-event-v1");
        // Every tracker call is recorded as method name plus its argument list, e.g.
        // "logLevelUp[Popper_Popper, 1]".
        Analytics.tracker = (Analytics.AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Analytics.AnalyticsTracker.class}, (p, m, a) -> lines.add(m.getName() + Arrays.toString(a)));
    }

    @After
    public void tearDown() {
        // The server is stopped and the tracker cleared so neither leaks into later tests.
        server.stop();
        Analytics.tracker = null;
    }

    // The last pop at the target wins; title, trophy and next show, the level is saved and reported,
    // next starts level 2, and the map shows level 1 done
    @Test
    public void winShowsCompletionSavesProgressAndNextStartsTheFollowingLevel() throws Exception {
        open();
        // The taps come from a seeded search, so the same play repeats on every run.
        for (int[] tap : plan(true)) {
            host.tapCell(game, tap);
        }
        Map<String, ?> shown = host.shown();
        assertTrue(shown.containsKey("misc/level-completed-title") && shown.containsKey("misc/trophy"));
        assertFalse(shown.containsKey("misc/undo-btn"));
        assertEquals(1, GamePrefs.getPrefs().getInteger("PopperLastLevel"));
        assertTrue(lines.contains("logEvent[Popper_Popper Won, 1, " + game.moves + ", " + game.score + "]"));
        assertTrue(lines.contains("logLevelUp[Popper_Popper, 1]"));
        // The report arrives off the test thread, so this polls up to 100 times, 20 ms apart.
        for (int i = 0; i < 100 && server.posts.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The expected report carries this game's own final score and moves.
        assertEquals(Arrays.asList("1,Popper_Popper,1,win,score,1," + game.score + ",moves,0," + game.moves
                + ",undo_sprees,0,0"), server.posts);

        host.tap(host.shown().get("misc/next-level-btn"));
        assertEquals(2, game.levelId);
        assertEquals(0, game.score);
        assertFalse(host.shown().containsKey("misc/trophy"));

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.runUntil("MapScreen", 50));
        // Two more frames give the map time to show the completed icon.
        host.frames(2);
        assertTrue(host.shown().containsKey("levels/map/level-complete-icon"));
    }

    // The last pop below the target shows the no-moves panel with score and target, and the suspense
    // sound plays once, also when a lone bubble is tapped after it
    @Test
    public void deadEndShowsNoMovesPanelAndPlaysSuspenseOnce() throws Exception {
        open();
        // Installed before the first tap, so the dead end's play is counted.
        int[] plays = GameHost.plays("sounds/suspense.mp3");
        for (int[] tap : plan(false)) {
            host.tapCell(game, tap);
        }
        // Reads the labels of the panel holding NO_MOVES, not the whole screen.
        Map<String, ?> panel = GameHost.shown(host.shown().get("misc/NO_MOVES").getParent());
        assertTrue(panel.containsKey("" + game.score) && panel.containsKey("  /  " + game.targetScore + " points"));
        assertEquals(1, plays[0]);
        int moves = game.moves;
        // Tapping a lone bubble still counts as a move, but it must not replay the sound.
        host.tapCell(game, 9, 0);
        assertEquals(moves + 1, game.moves);
        assertEquals(1, plays[0]);
    }

    // Undo brings back the board, score and moves before the last pop; replay starts the level again
    @Test
    public void undoRestoresTheLastPopAndReplayRestartsTheLevel() throws Exception {
        open();
        int[][] start = GameHost.colours(game);
        // The first cell of any group can be tapped. Two pops give undo a pop to step back to.
        int[] tap = groups(start).get(0);
        host.tapCell(game, tap);
        int[][] afterFirst = GameHost.colours(game);
        int score = game.score;
        tap = groups(afterFirst).get(0);
        host.tapCell(game, tap);
        assertTrue(game.score > score);

        host.tap(host.shown().get("misc/undo-btn"));
        assertArrayEquals(afterFirst, GameHost.colours(game));
        assertEquals(score, game.score);
        // One move remains after undoing the second of two pops.
        assertEquals(1, game.moves);

        host.tap(host.shown().get("misc/replay-level-btn"));
        assertArrayEquals(start, GameHost.colours(game));
        assertEquals(0, game.score);
        assertEquals(0, game.moves);
    }

    // Rules: the level ends only when no moves are left, not when the target is reached; it is then won at the
    // target or above, else it is a dead end
    @Test
    public void endOfMovesIsAWinAtTheTargetAndADeadEndBelowIt() throws Exception {
        open();
        List<String> events = record();
        // Three pairs in the three rightmost columns, with the taps hitting column 9. Each pair
        // scores 2*2*5 = 20, so three pops make 60. The level goes on past the target of 40 until
        // no moves are left.
        board(0, 1, 2);
        game.targetScore = 40;
        for (int i = 0; i < 3; i++) {
            host.tapCell(game, 9, 0);
        }
        assertEquals(PopperGame.State.WON, game.state);
        for (int target : new int[]{21, 20}) {
            game.startLevel(1);
            // One pair scores 20 and leaves a lone bubble, which ends the level. With target 21
            // that is a dead end; with target 20 it is a win.
            board(0, 11);
            game.targetScore = target;
            host.tapCell(game, 9, 0);
        }
        assertEquals(Arrays.asList("win 1 60 40 3 0", "deadEnd 1 20 21 1 0", "win 1 20 20 1 0"), events);
    }

    // Rules: each undo steps back one pop (board, score, moves), an undo with none left does nothing, the undos
    // in a row count as one spree in the end report, and an undo lets the suspense sound play again
    @Test
    public void undoStepsBackOnePopAtATimeAndCountsSprees() throws Exception {
        open();
        List<String> events = record();
        int[] plays = GameHost.plays("sounds/suspense.mp3");
        // Two pairs and a lone bubble: two pops make 40, below 100, so each round ends in a dead
        // end.
        board(0, 1, 12);
        game.targetScore = 100;
        int[][] start = GameHost.colours(game);
        for (int spree = 0; spree < 2; spree++) {
            host.tapCell(game, 9, 0);
            host.tapCell(game, 9, 0);
            // The first round undoes three times against two pops, so the extra undo must do
            // nothing. The second round's report counts the first round's undos as one spree.
            for (int i = 0; i < 3 - spree; i++) {
                host.tap(host.shown().get("misc/undo-btn"));
            }
            assertArrayEquals(start, GameHost.colours(game));
            assertEquals(0, game.score + game.moves);
        }
        assertEquals(Arrays.asList("deadEnd 1 40 100 2 0", "deadEnd 1 40 100 2 1"), events);
        // Two plays, because the undos let the suspense sound play again after the second dead
        // end.
        assertEquals(2, plays[0]);
    }

    // Rules: a win saves its level only above the saved one, and the saved level is the higher of the level
    // entry and that
    @Test
    public void progressKeepsTheHighestLevel() {
        GameHost.start();
        GamePrefs.getPrefs().putInteger("PopperLastLevel", 5).flush();
        LevelProgressListener listener = new LevelProgressListener(new GameEntries(), "Popper_Popper");
        // The win on 7 raises the saved level from 5. The later win on 3 must not lower it.
        for (int level : new int[]{7, 3}) {
            SwapEvent win = PooledEvent.obtain(SwapEvent.class);
            win.level = level;
            listener.onEvent(win);
        }
        assertEquals(7, GamePrefs.getPrefs().getInteger("PopperLastLevel"));
        // The entries preferences hold level 9, higher than the saved 7, so getLastLevel reports
        // 9.
        Gdx.app.getPreferences("com.pinka.classicbubbles.GAME_ENTRIES").putString("Popper_Popper", "{level:9}").flush();
        assertEquals(9, new GameEntries().getLastLevel("Popper_Popper"));
    }

    // Opens level 1 from the map, with no level won yet
    private void open() throws InterruptedException {
        host = MapJobsTest.map(0, false);
        game = MapJobsTest.open(host, 1);
    }

    private List<String> record() {
        List<String> events = new ArrayList<>();
        game.eventBus.addListener(e -> {
            if (e instanceof SwapEvent) {
                SwapEvent w = (SwapEvent) e;
                // Each end event becomes "kind level score target moves undoSprees".
                events.add("win " + w.level + " " + w.score + " " + w.targetScore + " " + w.moves + " " + w.undoSprees);
            } else if (e instanceof ReachDeadEndEvent) {
                ReachDeadEndEvent d = (ReachDeadEndEvent) e;
                events.add("deadEnd " + d.level + " " + d.score + " " + d.targetScore + " " + d.moves + " " + d.undoSprees);
            }
        });
        return events;
    }

    // Empties the board, then fills a column from the right for each entry: a pair of colour k, or one of 10 + k
    private void board(int... columns) {
        // Writes straight into the game's grid, with column 0 on the left.
        BubbleTile[][] grid = game.settler.targets;
        for (BubbleTile[] column : grid) {
            Arrays.fill(column, null);
        }
        for (int i = 0; i < columns.length; i++) {
            int c = grid.length - 1 - i;
            // Entries below 10 give a pair stacked from row 0; 10 + k gives a single bubble of
            // colour k.
            for (int r = 0; r < (columns[i] < 10 ? 2 : 1); r++) {
                grid[c][r] = new BubbleTile(columns[i] % 10, c, 0, 0, 1);
            }
        }
    }

    // Taps that play the board to its end with the score at the target (win) or below it, found by random plays
    private List<int[]> plan(boolean win) {
        // Seed 1 makes the search, and so the taps found, the same on every run. It gives up after
        // 5000 plays.
        Random random = new Random(1);
        for (int play = 0; play < 5000; play++) {
            int[][] board = GameHost.colours(game);
            List<int[]> taps = new ArrayList<>();
            int score = 0;
            for (List<int[]> groups = groups(board); !groups.isEmpty(); groups = groups(board)) {
                int[] tap = groups.get(random.nextInt(groups.size()));
                taps.add(tap);
                int n = pop(board, tap[0], tap[1], board[tap[0]][tap[1]]);
                // A group of n scores n*n*5, e.g. a pair 20, three bubbles 45.
                score += n * n * 5;
                // Bubbles fall toward row 0 in their column. Non-empty columns then pack to the
                // right edge, leaving empty columns on the left.
                int next = board.length;
                int[][] packed = new int[board.length][];
                for (int c = board.length - 1; c >= 0; c--) {
                    int[] column = Arrays.stream(board[c]).filter(x -> x >= 0).toArray();
                    if (column.length > 0) {
                        packed[--next] = column;
                    }
                }
                for (int c = 0; c < board.length; c++) {
                    Arrays.fill(board[c], -1);
                    if (packed[c] != null) {
                        System.arraycopy(packed[c], 0, board[c], 0, packed[c].length);
                    }
                }
            }
            // Reads as (score >= target) == win, so one search finds both wins and dead ends.
            if (score >= game.targetScore == win) {
                return taps;
            }
        }
        throw new AssertionError("no play found");
    }

    // The cells that have a neighbour of their colour
    private static List<int[]> groups(int[][] board) {
        List<int[]> cells = new ArrayList<>();
        for (int c = 0; c < board.length; c++) {
            for (int r = 0; r < board[c].length; r++) {
                int k = board[c][r];
                // Four-way neighbours only. A lone bubble is never a group and cannot end a
                // search.
                if (k >= 0 && (c > 0 && board[c - 1][r] == k || c + 1 < board.length && board[c + 1][r] == k
                        || r > 0 && board[c][r - 1] == k || r + 1 < board[c].length && board[c][r + 1] == k)) {
                    cells.add(new int[]{c, r});
                }
            }
        }
        return cells;
    }

    /**
     * Flood fill that marks the group -1 and returns its size. Recursion depth grows with group
     * size.
     */
    private static int pop(int[][] board, int c, int r, int colour) {
        if (c < 0 || r < 0 || c >= board.length || r >= board[c].length || board[c][r] != colour) {
            return 0;
        }
        board[c][r] = -1;
        return 1 + pop(board, c + 1, r, colour) + pop(board, c - 1, r, colour)
                + pop(board, c, r + 1, colour) + pop(board, c, r - 1, colour);
    }
}
