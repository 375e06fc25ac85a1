/*
 * Shows the level, the target score and a counter for the current score on a background image,
 * laid out once from GameConfig positions and the screen width. As an EventListener it updates
 * them from pooled events. Score events move the counter, a game start rewrites the level and
 * target texts and resets the counter, and reaching the target switches the counter to another
 * font. Each font change builds a new LabelStyle.
 */
package com.renmenex.popper.hud2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.events.PopperEventType;
import com.renmenex.popper.events.ShiftEvent;
import com.renmenex.popper.gui.AlignedCounterLabel;
import com.renmenex.popper.gui.CounterLabel;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.ResetScoreEvent;
import com.renmenex.util.events.UpdateScoreEvent;

public final class GameHud extends Group implements EventListener {

    private PopperGame game;
    /**
     * leftLabel shows the level id and rightLabel shows the target score.
     */
    protected Label leftLabel;
    protected Label rightLabel;
    protected CounterLabel counterLabel;

    public GameHud(PopperGame game) {
        this.game = game;

        Image levelBg = new Image(Assets.skin.getAtlas().findRegion("ingame/upper-layer-bg"));
        // Centred horizontally on the screen using the image's own width.
        levelBg.setPosition(ScreenMetrics.width / 2f - levelBg.getWidth() / 2f, GameConfig.hudBackgroundY);
        addActor(levelBg);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.get(GameConfig.upperLayerCurrentLevel);

        leftLabel = new Label(game.levelId + "", labelStyle);
        // Centred on levelLabelX using the width of its initial text.
        leftLabel.setPosition(GameConfig.levelLabelX - leftLabel.getWidth() / 2f, GameConfig.hudLabelY);
        addActor(leftLabel);

        labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.get(GameConfig.upperLayerTargetScore);

        rightLabel = new Label(game.targetScore + "", labelStyle);
        rightLabel.setPosition(GameConfig.targetLabelX - rightLabel.getWidth() / 2f, GameConfig.hudLabelY);
        addActor(rightLabel);

        labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.get(GameConfig.upperLayerCurrentScore);

        // Unlike the two labels, no half width is subtracted here; the counter is placed at
        // scoreLabelX with CENTER alignment.
        counterLabel = new AlignedCounterLabel(AlignedCounterLabel.Align.CENTER, labelStyle);
        counterLabel.setPosition(GameConfig.scoreLabelX, GameConfig.hudLabelY);
        addActor(counterLabel);

    }

    /**
     * The event's value decides the branch, with PopperEventType and GameEventType values checked
     * separately. Each case casts the event to its expected subclass, so a mismatched event throws
     * ClassCastException. Other values are ignored.
     */
    @Override
    public void onEvent(Object event) {
        PooledEvent e = (PooledEvent) event;
        if (e.getValue() instanceof PopperEventType) {
            PopperEventType type = (PopperEventType) e.getValue();
            switch (type) {
                // The won font stays on the counter until a START_GAME event restores the
                // current-score font.
                case REACH_TARGET:
                    Label.LabelStyle labelStyle = new Label.LabelStyle();
                    labelStyle.font = Assets.fonts.get(GameConfig.upperLayerScoreWon);
                    counterLabel.setStyle(labelStyle);
                    break;
            }
        }
        if (e.getValue() instanceof GameEventType) {
            GameEventType type = (GameEventType) e.getValue();
            switch (type) {
                case UPDATE_SCORE:
                    // The score label is not set directly: setTarget receives the event's score.
                    UpdateScoreEvent scoreEvent = (UpdateScoreEvent) e;
                    counterLabel.setTarget(scoreEvent.score);
                    break;
                case START_GAME:
                    // START_GAME events are expected to be ShiftEvents, with count carrying the
                    // level and targetScore the target score.
                    ShiftEvent shiftEvent = (ShiftEvent) e;
                    int currentLevel = shiftEvent.count;
                    int targetScore = shiftEvent.targetScore;
                    rightLabel.setText(String.valueOf(targetScore));
                    leftLabel.setText(String.valueOf(currentLevel));

                    Label.LabelStyle labelStyle = new Label.LabelStyle();
                    labelStyle.font = Assets.fonts.get(GameConfig.upperLayerCurrentScore);
                    counterLabel.setStyle(labelStyle);
                    counterLabel.setValueImmediately(0);
                    break;
                // Unlike UPDATE_SCORE, which goes through setTarget, this sets the counter's value
                // directly to the event's score.
                case RESET_SCORE:
                    ResetScoreEvent resetEvent = (ResetScoreEvent) e;
                    counterLabel.setValueImmediately(resetEvent.score);
                    break;
            }
        }
    }

}
