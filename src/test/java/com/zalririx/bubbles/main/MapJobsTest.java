package com.zalririx.bubbles.main;

import android.content.pm.ApplicationInfo;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.popper.BoardData;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.popper.ShapeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MapJobsTest {

    // With two levels won, 1-2 show done, 3 current and pulsing, the rest locked; locked ones stay shut
    @Test
    public void mapShowsDoneCurrentAndLockedLevelsFromSavedProgress() throws InterruptedException {
        GameHost host = map(2, false);
        // Every level up to GameConfig.maxLevels is checked; with two won, levels 1 and 2 are
        // complete, 3 is current and 4 onward are closed.
        for (int level = 1; level <= GameConfig.maxLevels; level++) {
            String kind = level <= 2 ? "complete" : level == 3 ? "current" : "closed";
            // The icon's first child is an Image whose atlas region name tells the level's state.
            assertEquals("levels/map/level-" + kind + "-icon", ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable)
                    ((Image) icon(host, level).getChild(0)).getDrawable()).getRegion()).name);
        }
        // After 75 frames the current icon's pulse must have grown past 1.05, while a done icon
        // stays at exactly 1.
        host.frames(75);
        assertTrue(icon(host, 3).getScaleX() > 1.05f);
        assertEquals(1f, icon(host, 2).getScaleX(), 0f);
        // Level 4 is locked; two frames after the tap the map must still be showing.
        host.tap(icon(host, 4));
        host.frames(2);
        assertTrue(host.shows("MapScreen"));
    }

    // On a debuggable build a locked level opens
    @Test
    public void lockedLevelOpensOnDebugDevice() throws InterruptedException {
        GameHost host = map(2, true);
        // With two won, level 7 is locked and opens only because of the debuggable flag.
        assertEquals(7, open(host, 7).levelId);
    }

    // A tap on the current level's icon shows that level's board, its HUD (level, target, score 0) and
    // the in-game background
    @Test
    public void currentLevelIconOpensItsBoardWithHud() throws InterruptedException {
        GameHost host = map(2, false);
        PopperGame game = open(host, 3);
        BoardData level = ShapeTable.loadLayout(3);
        assertEquals(3, game.levelId);
        assertEquals(level.targetScore, game.targetScore);
        // The board is 10 by 10, indexed [column][row]; a game colour is the layout value minus
        // one, so a layout 3 gives colour 2.
        for (int c = 0; c < 10; c++) {
            for (int r = 0; r < 10; r++) {
                assertEquals(level.grid[c][r] - 1, game.settler.targets[c][r].color);
            }
        }
        host.frames(2);
        Map<String, ?> shown = host.shown();
        // HUD labels are keyed by their text: "3" for the level, the target score, and "0" for the
        // score.
        assertTrue(shown.containsKey("3") && shown.containsKey("" + level.targetScore) && shown.containsKey("0"));
        assertSame(Assets.assetManager.get("backgrounds/ingame.png"), ((TextureRegionDrawable)
                ((Image) shown.get("Image")).getDrawable()).getRegion().getTexture());
    }

    // The map with `won` levels saved as won, on a debuggable build or not
    static GameHost map(int won, boolean debug) throws InterruptedException {
        GameHost host = GameHost.start();
        if (debug) {
            // The flag and the saved progress are both set before runUntil, while the map isn't
            // built yet, so it is built from them.
            host.activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // Holds the count of won levels; 2 makes level 3 current.
        GamePrefs.getPrefs().putInteger("PopperLastLevel", won);
        GamePrefs.setSoundEnabled(true);
        assertTrue(host.runUntil("MapScreen", 600));
        // Two more frames after the map first shows, before icons are read or tapped.
        host.frames(2);
        return host;
    }

    // The map's icon of a level: the group holding its number
    static Group icon(GameHost host, int level) {
        // The label keyed by the level's number sits in the icon group, whose child 0 is the state
        // Image.
        return host.shown().get("" + level).getParent();
    }

    // Taps a level's icon on the map and returns the game shown
    static PopperGame open(GameHost host, int level) throws InterruptedException {
        host.tap(icon(host, level));
        assertTrue(host.runUntil("PopperScreen", 10));
        return (PopperGame) host.shown().get("PopperGame");
    }
}
