package com.renmenex.popper.hud2;

import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.ui.c;
import com.badlogic.gdx.scenes.scene2d.ui.d;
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

/**
 * Listens for pooled game events and keeps the level, target score and running score labels in
 * step with them.
 */
public final class GameHud extends e implements EventListener {

    private PopperGame game;
    protected d leftLabel;
    protected d rightLabel;
    protected CounterLabel counterLabel;

    public GameHud(PopperGame game) {
        this.game = game;

        c levelBg = new c(Assets.skin.b.a("ingame/upper-layer-bg"));
        levelBg.a(ScreenMetrics.width / 2f - levelBg.e() / 2f, GameConfig.popupOffsetY);
        b(levelBg);

        d.a labelStyle = new d.a();
        labelStyle.a = Assets.fonts.get(GameConfig.upperLayerCurrentLevel);

        leftLabel = new d(game.levelId + "", labelStyle);
        leftLabel.a(GameConfig.popupButtonHeight - leftLabel.e() / 2f, GameConfig.popupButtonWidth);
        b(leftLabel);

        labelStyle = new d.a();
        labelStyle.a = Assets.fonts.get(GameConfig.upperLayerTargetScore);

        rightLabel = new d(game.targetScore + "", labelStyle);
        rightLabel.a(GameConfig.popupTop - rightLabel.e() / 2f, GameConfig.popupButtonWidth);
        b(rightLabel);

        labelStyle = new d.a();
        labelStyle.a = Assets.fonts.get(GameConfig.upperLayerCurrentScore);

        counterLabel = new AlignedCounterLabel(AlignedCounterLabel.Align.CENTER, labelStyle);
        counterLabel.a(GameConfig.popupBottom, GameConfig.popupButtonWidth);
        b(counterLabel);

    }

    @Override
    public void onEvent(Object event) {
        // Every event is cast to PooledEvent, so any other event type delivered here throws
        // ClassCastException.
        PooledEvent e = (PooledEvent) event;
        if (e.getValue() instanceof PopperEventType) {
            PopperEventType type = (PopperEventType) e.getValue();
            switch (type) {
                case REACH_TARGET:
                    d.a labelStyle = new d.a();
                    labelStyle.a = Assets.fonts.get(GameConfig.upperLayerScoreWon);
                    // Reaching the target only swaps the score font; the counter value is left as
                    // it is.
                    counterLabel.a(labelStyle);
                    break;
            }
        }
        if (e.getValue() instanceof GameEventType) {
            GameEventType type = (GameEventType) e.getValue();
            switch (type) {
                case UPDATE_SCORE:
                    // The score label is not set directly: setTarget receives the event's delta.
                    UpdateScoreEvent event1 = (UpdateScoreEvent) e;
                    counterLabel.setTarget(event1.scoreDelta);
                    break;
                case START_GAME:
                    // START_GAME events are expected to be ShiftEvents, with count carrying the
                    // level and index carrying the target score.
                    ShiftEvent e1 = (ShiftEvent) e;
                    int currentLevel = e1.count;
                    int targetScore = e1.index;
                    rightLabel.a(String.valueOf(targetScore));
                    leftLabel.a(String.valueOf(currentLevel));

                    // Restores the normal score font, undoing any switch made on REACH_TARGET in
                    // the previous game.
                    d.a labelStyle1 = new d.a();
                    labelStyle1.a = Assets.fonts.get(GameConfig.upperLayerCurrentScore);
                    counterLabel.a(labelStyle1);
                    // Jumps to zero instead of counting down, so a new game starts from a blank
                    // score.
                    counterLabel.setValueImmediately(0);
                    break;
                case RESET_SCORE:
                    ResetScoreEvent teleportEvent = (ResetScoreEvent) e;
                    // Sets the score at once to the event's value, with no counting animation.
                    counterLabel.setValueImmediately(teleportEvent.score);
                    break;
            }
        }
    }

}
