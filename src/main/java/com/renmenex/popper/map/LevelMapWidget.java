package com.renmenex.popper.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.a.k;
import com.badlogic.gdx.scenes.scene2d.a.m;
import com.badlogic.gdx.scenes.scene2d.a.n;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.util.MathUtil;

/**
 * Scrollable level map that keeps at most GameConfig.maxBubbles + 1 level icons alive, rebuilding
 * them as the view moves.
 */
public final class LevelMapWidget extends com.badlogic.gdx.scenes.scene2d.ui.e {

    protected GameProperties properties;

    protected o mapImage;
    protected com.badlogic.gdx.scenes.scene2d.e mapGroup;

    /**
     * Sized to the widest from..to window, maxBubbles / 2 either side of the found level plus that
     * level.
     */
    private com.badlogic.gdx.scenes.scene2d.e[] levelActors = new com.badlogic.gdx.scenes.scene2d.e[GameConfig.maxBubbles + 1];

    protected MapLayout layout;

    /**
     * Both start at -1 so the first act call always builds the icons.
     */
    private float visibleTop = -1;
    private float visibleBottom = -1;

    private float textureHeight;

    public LevelMapWidget(MapLayout layout, GameProperties properties) {
        this.layout = layout;
        this.properties = properties;

        Texture texture = layout.getTexture();
        textureHeight = texture.getHeight();

        mapImage = new o(texture);
        mapGroup = new com.badlogic.gdx.scenes.scene2d.e();
        mapGroup.b(ScreenMetrics.width, layout.getHeight());
        d(mapGroup);

        c(texture.getWidth());
        {
            com.badlogic.gdx.scenes.scene2d.ui.c licensedComingSoonActor =
                    new com.badlogic.gdx.scenes.scene2d.ui.c(Assets.skin.atlas.findRegion("levels/map/coming-soon"));
            licensedComingSoonActor.a(
                    texture.getWidth() / 2 - licensedComingSoonActor.e() / 2.0F
                            + GameConfig.scoreOffsetX,
                    GameConfig.scoreOffsetY);
            mapGroup.b(licensedComingSoonActor);
        }
        float off = ScreenMetrics.getCenterOffset();
        a(
                0, -off,
                ScreenMetrics.width, off * 2 + ScreenMetrics.height
        );

        X = false;
        Y = false;
        Z = GameConfig.bubbleScale;

        int completedCount = Navigator.instance.gameEntries.getCompletedCount(this.properties.getPath());
        // Scrolls so the next level to play sits a third of the reference height below the top of
        // the view.
        float y0 = layout.getHeight() - layout.getPoint(completedCount).y - GameConfig.referenceHeight / 3.0F;
        // The unclamped value is set first and then replaced by the value clamped to the
        // scrollable range.
        g(y0);
        g(MathUtil.clampValue(y0, 0, layout.getHeight() - f()));

        // Starts the visual scroll equal to the target so the map opens without animating.
        F = D;
        G = E;
    }

    @Override
    public void a(float delta) {
        // rebuild the level icons once the view leaves the range built last time
        if (layout.getHeight() - E < visibleBottom || layout.getHeight() - E > visibleTop) {
            for (int i = 0; i < levelActors.length; ++i) {
                if (levelActors[i] != null) {
                    // Old icons are detached and slots cleared before refilling, since offset
                    // restarts at 0.
                    levelActors[i].o_();
                    levelActors[i] = null;
                }
            }

            int offset = 0;
            float value = layout.getHeight() - E;
            int divider = 2;
            int bubble = properties.count / 2;
            // binary search for a level close to the visible area
            while (Math.abs(layout.getPoint(bubble).y - value) >= f()) {
                divider *= 2;
                if (layout.getPoint(bubble).y > value) {
                    if (divider < properties.count) {
                        bubble += properties.count / divider;
                    } else {
                        bubble = properties.count;
                        break;
                    }
                } else {
                    if (divider < properties.count) {
                        bubble -= properties.count / divider;
                    } else {
                        bubble = 1;
                        break;
                    }
                }
            }
            // Window of maxBubbles / 2 levels either side, clamped into the valid level range.
            int from = MathUtil.clampIndex(bubble - GameConfig.maxBubbles / 2, properties.count);
            int to = MathUtil.clampIndex(bubble + GameConfig.maxBubbles / 2, properties.count);

            int completedCount = Navigator.instance.gameEntries.getCompletedCount(this.properties.getPath());

            for (int i = from; i <= to; ++i) {
                // Levels are numbered from 1 while layout points are indexed from 0.
                Vector2 point = layout.getPoint(i - 1);
                com.badlogic.gdx.scenes.scene2d.e level;
                // Levels up to completedCount are done, completedCount + 1 is the one to play, and
                // the rest are locked.
                if (i <= completedCount) {
                    level = new com.badlogic.gdx.scenes.scene2d.e();
                    com.badlogic.gdx.scenes.scene2d.ui.c icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.c(Assets.skin.atlas.findRegion("levels/map/level-complete-icon"));
                    level.b(icon.e(), icon.f());
                    com.badlogic.gdx.scenes.scene2d.ui.d.a labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.d.a();
                    labelStyle.a = Assets.getFont(GameConfig.completedLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.d label =
                            new com.badlogic.gdx.scenes.scene2d.ui.d(String.valueOf(i), labelStyle);
                    label.a(
                            icon.e() / 2.0F - label.e() / 2.0F + GameConfig.completedLabelOffsetX,
                            icon.f() / 2.0F - label.f() / 2.0F + GameConfig.completedLabelOffsetY
                    );
                    level.b(icon);
                    level.b(label);
                    level.a(GameConfig.completedIconX, GameConfig.completedIconY);
                    level.c(icon.e() / 2.0F, icon.f() / 2.0F);
                    level.a(new CompletedLevelClickListener(properties, i));
                    ButtonFactory.makeButton(level);
                } else if (i == completedCount + 1) {
                    level = new com.badlogic.gdx.scenes.scene2d.e();
                    com.badlogic.gdx.scenes.scene2d.ui.c icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.c(Assets.skin.atlas.findRegion("levels/map/level-current-icon"));
                    level.b(icon.e(), icon.f());
                    com.badlogic.gdx.scenes.scene2d.ui.d.a labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.d.a();
                    labelStyle.a = Assets.getFont(GameConfig.currentLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.d label =
                            new com.badlogic.gdx.scenes.scene2d.ui.d(String.valueOf(i), labelStyle);
                    label.a(
                            icon.e() / 2.0F - label.e() / 2.0F + GameConfig.currentLabelOffsetX,
                            icon.f() / 2.0F - label.f() / 2.0F + GameConfig.currentLabelOffsetY
                    );
                    level.b(icon);
                    level.b(label);
                    level.a(GameConfig.currentIconX, GameConfig.currentIconY);
                    level.c(icon.e() / 2.0F, icon.f() / 2.0F);
                    level.a(new CurrentLevelClickListener(properties, i));
                    // Centers the origin so the pulse scales around the middle of the icon.
                    level.c(level.e() / 2.0F, level.f() / 2.0F);

                    // endless pulse of the current level icon
                    m scaleDown = new m();
                    scaleDown.c(1.0F);
                    scaleDown.f = 0.8F;
                    m scaleUp = new m();
                    scaleUp.c(1.2F);
                    scaleUp.f = 0.8F;
                    n pulse = new n(scaleDown, scaleUp);
                    k repeat = new k();
                    repeat.a(pulse);
                    // A repeat count of -1 makes the pulse loop forever.
                    repeat.d = -1;
                    level.a(repeat);
                    ButtonFactory.makeButton(level);
                } else {
                    level = new com.badlogic.gdx.scenes.scene2d.e();
                    com.badlogic.gdx.scenes.scene2d.ui.c icon =
                            new com.badlogic.gdx.scenes.scene2d.ui.c(Assets.skin.atlas.findRegion("levels/map/level-closed-icon"));
                    level.b(icon.e(), icon.f());
                    com.badlogic.gdx.scenes.scene2d.ui.d.a labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.d.a();
                    labelStyle.a = Assets.getFont(GameConfig.closedLabelFont);
                    com.badlogic.gdx.scenes.scene2d.ui.d label =
                            new com.badlogic.gdx.scenes.scene2d.ui.d(String.valueOf(i), labelStyle);
                    label.k();
                    label.a(
                            icon.e() / 2.0F - label.e() / 2.0F + GameConfig.closedLabelOffsetX,
                            icon.f() / 2.0F - label.f() / 2.0F + GameConfig.closedLabelOffsetY
                    );
                    level.b(icon);
                    level.b(label);
                    level.a(GameConfig.closedIconX, GameConfig.closedIconY);
                    level.c(icon.e() / 2.0F, icon.f() / 2.0F);
                    // Locked levels take clicks only on debug devices.
                    if (DeviceInfo.isDebugDevice()) {
                        level.a(new ClosedLevelClickListener(properties, i));
                    }
                }
                level.a(
                        point.x - level.e() / 2.0F + GameConfig.levelOffsetX,
                        point.y - level.f() / 2.0F + GameConfig.levelOffsetY
                );

                levelActors[offset++] = level;
                mapGroup.b(level);
            }

            // The edge of the built range becomes the map edge when the window reaches the first
            // or last level, so no rebuild is asked for there.
            visibleTop = from == 1 ? layout.getHeight() : levelActors[0].j_2;
            visibleBottom = to == properties.count ? 0 : levelActors[offset - 1].j_2 + f();
        }

        super.a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        // Scroll offset as a fraction of the texture height, so the texture region wraps and tiles
        // while scrolling.
        float v = E / textureHeight % 1.f;
        mapImage.b(v);
        mapImage.c(v + 1.f);

        batch.a(new Color(1, 1, 1, 1));

        batch.a(mapImage,
                ScreenMetrics.width / 2.0F - mapImage.q / 2,
                j_2 + f() - mapImage.r
        );

        super.a(batch, parentAlpha);
    }

    @Override
    public void g(float value) {
        // Sets both scroll values at once, so jumps skip the smooth scroll.
        E = value;
        G = value;
    }

}
