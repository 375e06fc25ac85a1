/*
 * Shows a vertically scrolling map: a background texture drawn with a scroll-dependent V offset,
 * under a content group as tall as the layout that holds level icons placed at the layout's
 * points. The constructor scrolls so the current level starts near the top of the view. Each act
 * checks whether the view top, measured as layout height minus scroll, has left the band between
 * visibleBottom and visibleTop. If so, it drops every icon, searches for a level near the view,
 * builds icons for a window around it and stores the new band. Both band fields start at -1, which
 * any non-negative view top exceeds, so the first act builds the icons.
 */
package com.renmenex.popper.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.util.MathUtil;

/**
 * Scrollable level map that keeps at most GameConfig.maxLevelIcons + 1 level icons alive, rebuilding
 * them as the view moves.
 */
public final class LevelMapWidget extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {

    /**
     * Supplies count, the number of levels on this map, and getPath, the key under which progress
     * is read.
     */
    protected GameProperties properties;

    /**
     * Covers the whole texture; draw moves its V range with the scroll.
     */
    protected TextureRegion mapImage;
    /**
     * Scroll content, screen-wide and as tall as the layout; icons and the coming-soon image are
     * added here.
     */
    protected com.badlogic.gdx.scenes.scene2d.Group mapGroup;

    /**
     * Sized to the widest from..to window, maxLevelIcons / 2 either side of the found level plus that
     * level.
     */
    private com.badlogic.gdx.scenes.scene2d.Group[] levelActors = new com.badlogic.gdx.scenes.scene2d.Group[GameConfig.maxLevelIcons + 1];

    protected MapLayout layout;

    /**
     * Band in content y within which the view top may move without a rebuild: visibleTop is the
     * highest icon's y, visibleBottom the lowest icon's y plus the view height.
     */
    private float visibleTop = -1;
    private float visibleBottom = -1;

    private float textureHeight;

    public LevelMapWidget(MapLayout layout, GameProperties properties) {
        // No content yet; mapGroup is attached by setActor once built.
        super(null);
        this.layout = layout;
        this.properties = properties;

        Texture texture = layout.getTexture();
        textureHeight = texture.getHeight();

        mapImage = new TextureRegion(texture);
        mapGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        mapGroup.setSize(ScreenMetrics.width, layout.getHeight());
        setActor(mapGroup);

        setWidth(texture.getWidth());
        {
            com.badlogic.gdx.scenes.scene2d.ui.Image comingSoonActor =
                    new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.skin.getAtlas().findRegion("levels/map/coming-soon"));
            // Centres the image on the texture width, shifted by a configured offset, at a
            // configured height.
            comingSoonActor.setPosition(
                    texture.getWidth() / 2 - comingSoonActor.getWidth() / 2.0F
                            + GameConfig.comingSoonOffsetX,
                    GameConfig.comingSoonY);
            mapGroup.addActor(comingSoonActor);
        }
        // The pane starts off below the origin and is 2 * off taller than the screen, reaching
        // past it at both bottom and top.
        float off = ScreenMetrics.getCenterOffset();
        setBounds(
                0, -off,
                ScreenMetrics.width, off * 2 + ScreenMetrics.height
        );

        setOverscroll(false, false);
        setFlingTime(GameConfig.mapFlingTime);

        // Last completed level on this path; icon i uses getPoint(i - 1), so
        // getPoint(completedCount) is the current level's spot.
        int completedCount = Navigator.instance.gameEntries.getLastLevel(this.properties.getPath());
        // Scrolls so that spot lies a third of the reference height below the view top; e.g.
        // layout height 3000, point y 1000 and reference 960 give scroll 1680, a view top at 1320.
        float y0 = layout.getHeight() - layout.getPoint(completedCount).y - GameConfig.referenceHeight / 3.0F;
        setScrollY(y0);
        // Clamps into 0 .. layout height minus view height so the view stays inside the content.
        setScrollY(MathUtil.clampValue(y0, 0, layout.getHeight() - getHeight()));

        // Syncs the visual scroll with the target on both axes so the pane shows the start
        // position at once.
        visualScrollX(getScrollX());
        visualScrollY(getScrollY());
    }

    @Override
    public void act(float delta) {
        // rebuild the level icons once the view leaves the range built last time
        if (layout.getHeight() - getScrollY() < visibleBottom || layout.getHeight() - getScrollY() > visibleTop) {
            // Removes each old icon from mapGroup and clears its slot, so the array holds only the
            // new window.
            for (int i = 0; i < levelActors.length; ++i) {
                if (levelActors[i] != null) {
                    levelActors[i].remove();
                    levelActors[i] = null;
                }
            }

            int offset = 0;
            float value = layout.getHeight() - getScrollY();
            int divider = 2;
            // Starts mid-range; each pass halves the step (count / 4, count / 8, ...), moving to
            // higher numbers when the point lies above the view top.
            int foundLevel = properties.count / 2;
            // binary search for a level close to the visible area
            while (Math.abs(layout.getPoint(foundLevel).y - value) >= getHeight()) {
                divider *= 2;
                if (layout.getPoint(foundLevel).y > value) {
                    if (divider < properties.count) {
                        foundLevel += properties.count / divider;
                    } else {
                        foundLevel = properties.count;
                        break;
                    }
                } else {
                    if (divider < properties.count) {
                        foundLevel -= properties.count / divider;
                    } else {
                        foundLevel = 1;
                        break;
                    }
                }
            }
            // Window of maxLevelIcons / 2 levels either side, clamped into the valid level range.
            int from = MathUtil.clampIndex(foundLevel - GameConfig.maxLevelIcons / 2, properties.count);
            int to = MathUtil.clampIndex(foundLevel + GameConfig.maxLevelIcons / 2, properties.count);

            // Progress is read again on every rebuild, so each icon reflects the stored state at
            // that moment.
            int completedCount = Navigator.instance.gameEntries.getLastLevel(this.properties.getPath());

            // i is the 1-based level number shown in the label, while layout points are 0-based.
            for (int i = from; i <= to; ++i) {
                Vector2 point = layout.getPoint(i - 1);
                com.badlogic.gdx.scenes.scene2d.Group level;
                // Levels up to completedCount show as completed, the next one as current and all
                // later ones as closed.
                if (i <= completedCount) {
                    level = new com.badlogic.gdx.scenes.scene2d.Group();
                    com.badlogic.gdx.scenes.scene2d.ui.Image icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.skin.getAtlas().findRegion("levels/map/level-complete-icon"));
                    level.setSize(icon.getWidth(), icon.getHeight());
                    com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
                    labelStyle.font = Assets.getFont(GameConfig.completedLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.Label label =
                            new com.badlogic.gdx.scenes.scene2d.ui.Label(String.valueOf(i), labelStyle);
                    label.setPosition(
                            icon.getWidth() / 2.0F - label.getWidth() / 2.0F + GameConfig.completedLabelOffsetX,
                            icon.getHeight() / 2.0F - label.getHeight() / 2.0F + GameConfig.completedLabelOffsetY
                    );
                    level.addActor(icon);
                    level.addActor(label);
                    level.setPosition(GameConfig.completedIconX, GameConfig.completedIconY);
                    level.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
                    level.addListener(new CompletedLevelClickListener(properties, i));
                    ButtonFactory.addClickListener(level);
                } else if (i == completedCount + 1) {
                    level = new com.badlogic.gdx.scenes.scene2d.Group();
                    com.badlogic.gdx.scenes.scene2d.ui.Image icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.skin.getAtlas().findRegion("levels/map/level-current-icon"));
                    level.setSize(icon.getWidth(), icon.getHeight());
                    com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
                    labelStyle.font = Assets.getFont(GameConfig.currentLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.Label label =
                            new com.badlogic.gdx.scenes.scene2d.ui.Label(String.valueOf(i), labelStyle);
                    label.setPosition(
                            icon.getWidth() / 2.0F - label.getWidth() / 2.0F + GameConfig.currentLabelOffsetX,
                            icon.getHeight() / 2.0F - label.getHeight() / 2.0F + GameConfig.currentLabelOffsetY
                    );
                    level.addActor(icon);
                    level.addActor(label);
                    level.setPosition(GameConfig.currentIconX, GameConfig.currentIconY);
                    level.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
                    level.addListener(new CurrentLevelClickListener(properties, i));
                    level.setOrigin(level.getWidth() / 2.0F, level.getHeight() / 2.0F);

                    // endless pulse of the current level icon
                    ScaleToAction scaleDown = new ScaleToAction();
                    // Scales to 1.0 then to 1.2, 0.8 s each, a 1.6 s cycle around the centred
                    // origin.
                    scaleDown.setScale(1.0F);
                    scaleDown.setDuration(0.8F);
                    ScaleToAction scaleUp = new ScaleToAction();
                    scaleUp.setScale(1.2F);
                    scaleUp.setDuration(0.8F);
                    SequenceAction pulse = new SequenceAction(scaleDown, scaleUp);
                    RepeatAction repeat = new RepeatAction();
                    repeat.setAction(pulse);
                    repeat.setCount(-1);
                    level.addAction(repeat);
                    ButtonFactory.addClickListener(level);
                } else {
                    level = new com.badlogic.gdx.scenes.scene2d.Group();
                    com.badlogic.gdx.scenes.scene2d.ui.Image icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.skin.getAtlas().findRegion("levels/map/level-closed-icon"));
                    level.setSize(icon.getWidth(), icon.getHeight());
                    com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
                    labelStyle.font = Assets.getFont(GameConfig.closedLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.Label label =
                            new com.badlogic.gdx.scenes.scene2d.ui.Label(String.valueOf(i), labelStyle);
                    label.pack();
                    label.setPosition(
                            icon.getWidth() / 2.0F - label.getWidth() / 2.0F + GameConfig.closedLabelOffsetX,
                            icon.getHeight() / 2.0F - label.getHeight() / 2.0F + GameConfig.closedLabelOffsetY
                    );
                    level.addActor(icon);
                    level.addActor(label);
                    level.setPosition(GameConfig.closedIconX, GameConfig.closedIconY);
                    level.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
                    // Closed levels get a click listener only on a debug device; elsewhere clicks
                    // on them do nothing.
                    if (DeviceInfo.isDebugDevice()) {
                        level.addListener(new ClosedLevelClickListener(properties, i));
                    }
                }
                // Centres the group on the layout point plus global offsets.
                level.setPosition(
                        point.x - level.getWidth() / 2.0F + GameConfig.levelOffsetX,
                        point.y - level.getHeight() / 2.0F + GameConfig.levelOffsetY
                );

                // offset counts icons built this pass, so levelActors[0] holds level from and
                // levelActors[offset - 1] holds level to.
                levelActors[offset++] = level;
                mapGroup.addActor(level);
            }

            // At the first level the band reaches the layout top, and at the last it reaches 0, so
            // the view can scroll to either end without rebuilding.
            visibleTop = from == 1 ? layout.getHeight() : levelActors[0].getY();
            visibleBottom = to == properties.count ? 0 : levelActors[offset - 1].getY() + getHeight();
        }

        super.act(delta);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // Fraction of a texture height scrolled, e.g. scrollY 1500 with a 1024-pixel texture gives
        // 0.4648; the region then spans v to v + 1, one full texture height.
        float v = getScrollY() / textureHeight % 1.f;
        mapImage.setV(v);
        mapImage.setV2(v + 1.f);

        batch.setColor(new Color(1, 1, 1, 1));

        // Centred horizontally on the screen, with the image's top at the pane's top edge.
        batch.draw(mapImage,
                ScreenMetrics.width / 2.0F - mapImage.getRegionWidth() / 2,
                getY() + getHeight() - mapImage.getRegionHeight()
        );

        super.draw(batch, parentAlpha);
    }

    @Override
    public void setScrollY(float value) {
        scrollY(value);
        visualScrollY(value);
    }

}
