package com.renmenex.popper.hud2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.a.l;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.v;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.events.ReachDeadEndEvent;
import com.renmenex.popper.events.ReachTargetEvent;
import com.renmenex.popper.events.PopperEventType;
import com.renmenex.util.ActorUtils;
import com.renmenex.popper.gui.AlignedCounterLabel;
import com.renmenex.popper.gui.CounterLabel;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.AdsEventType;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;

/**
 * Overlay with the undo, replay and next-level buttons, the win and lose titles,
 * the target-reached and dead-end popups and the ad loading screen.
 */
public final class LevelCompleteOverlay extends Group implements EventListener {
    /**
     * Holds the undo, next and replay buttons plus the popups. The popups are removed on
     * START_GAME and added back as events arrive.
     */
    PopperGame game;
    Image undoButton;
    Image nextButton;
    Image replayButton;
    Image titleCompleted;
    Image trophy;
    Image titleFailed;
    CounterLabel counter;
    Group targetGroup;
    Label movesLabel;
    Label pointsLabel;
    v table;
    Group panel;
    /* Pulse played on the dead-end panel. */
    Action pulseAction=new PulseTintAction(this);
    Group loadingGroup;

    public LevelCompleteOverlay(PopperGame game) {
        b(ScreenMetrics.width, ScreenMetrics.height);
        f_3 = Touchable.childrenOnly;

        this.game = game;

        undoButton = new Image(Assets.atlas.a("misc/undo-btn"));
        undoButton.e_3 = "undoBtn";
        undoButton.a(GameConfig.menuWidth, GameConfig.menuHeight);
        undoButton.a(new UndoClickListener(this, game));

        nextButton = new Image(Assets.atlas.a("misc/next-level-btn"));
        nextButton.e_3 = "nextBtn";
        // The next button starts hidden. It is only shown after a win on a level other than
        // PopperGame.currentLevel().
        nextButton.a(GameConfig.menuButtonHeight, GameConfig.menuButtonY);
        nextButton.f_3 = Touchable.enabled;
        nextButton.g_3 = false;
        nextButton.a(new NextLevelClickListener(this, game));

        replayButton = new Image(Assets.atlas.a("misc/replay-level-btn"));
        replayButton.a(GameConfig.menuButtonPadding, GameConfig.menuBackY);
        replayButton.a(new RestartClickListener(this, game));

        titleCompleted = new Image(Assets.atlas.a("misc/level-completed-title"));
        trophy = new Image(Assets.atlas.a("misc/trophy"));
        titleCompleted.a(ScreenMetrics.width / 2f - titleCompleted.e() / 2 + GameConfig.menuBackX, GameConfig.menuSpacing);
        trophy.a(ScreenMetrics.width / 2f - trophy.e() / 2 + GameConfig.menuOffsetX, GameConfig.menuLabelWidth);

        titleFailed = new Image(Assets.atlas.a("misc/level-failed-title"));
        titleFailed.a(ScreenMetrics.width / 2f - titleFailed.e() / 2 + GameConfig.menuLabelX, GameConfig.menuLabelHeight);

        Image targetReachedTitle = new Image(Assets.atlas.a("misc/TARGET_REACHED"));
        counter = new AlignedCounterLabel(AlignedCounterLabel.Align.CENTER, new Label.LabelStyle(Assets.getFont(GameConfig.targetReachedFont), Color.c));
        targetGroup = new Group();
        targetGroup.b(targetReachedTitle);
        counter.a(targetReachedTitle.e() / 2 - counter.e() / 2 + GameConfig.menuIconX, targetReachedTitle.f() + GameConfig.menuIconPadding);
        targetGroup.b(counter);
        targetGroup.a(targetReachedTitle.i_3, targetReachedTitle.j_2, targetReachedTitle.e(), targetReachedTitle.f());

        Image noMovesTitle = new Image(Assets.atlas.a("misc/NO_MOVES"));
        movesLabel = new Label("0", new Label.LabelStyle(Assets.getFont(GameConfig.noMovesFont), Color.c));
        pointsLabel = new Label("0", new Label.LabelStyle(Assets.getFont(GameConfig.noMovesFont), Color.c));

        // The panel proxies size and bounds to movesLabel, so layout follows the label's text.
        panel = new LabelSizedContainer(this);
        Group inset = new Group();
        inset.d(GameConfig.popupPadding);
        panel.b(movesLabel);
        // Origin at the centre so scale pulses grow from the middle.
        panel.c(panel.e() / 2, panel.f() / 2);

        table = new v();
        Actor[] rowActors = {panel, pointsLabel};
        com.badlogic.gdx.scenes.scene2d.ui.b row = new com.badlogic.gdx.scenes.scene2d.ui.b();
        for (int i = 0; i < 2; i++) {
            row.b(rowActors[i]);
        }
        table.b(row);
        table.b(inset);
        table.b(noMovesTitle);
        table.a(noMovesTitle.i_3, noMovesTitle.j_2, noMovesTitle.e(), noMovesTitle.f());

        // Starts in the same state that START_GAME restores.
        resetLayout();
    }

    /**
     * Removes all children, then re-adds only the three buttons in their default visibility. The
     * popups are also detached from their parents.
     */
    private void resetLayout() {
        d();

        // reset: nextlevel hidden, replay & undo shown.
        nextButton.g_3 = false;
        undoButton.g_3 = true;
        replayButton.g_3 = true;

        b(nextButton);
        b(undoButton);
        b(replayButton);

        targetGroup.c();
        table.c();
        panel.c();
    }

    @Override
    public final void onEvent(Object event) {
        final PooledEvent pooledEvent = (PooledEvent) event;
        if (pooledEvent.getValue() instanceof PopperEventType) {
            switch ((PopperEventType) pooledEvent.getValue()) {
                case REACH_TARGET: {
                    // The cast assumes REACH_TARGET is only fired with a ReachTargetEvent.
                    ReachTargetEvent reachTargetEvent = (ReachTargetEvent) pooledEvent;

                    ActorUtils.setCenterAt(targetGroup, ScreenMetrics.width / 2f + GameConfig.menuLabelY, GameConfig.menuIconWidth);
                    // Starts at zero scale so the grow step pops it in. Total life is 0.4 delay +
                    // 0.3 grow + 2.1 hold + 0.3 shrink, which is about 3.1 s before removal.
                    targetGroup.e(0f);
                    DelayAction showDelay = Actions.a(0.4f);
                    ParallelAction grow = Actions.a(Actions.a(1.0f, 1.0f), Actions.b(1f, 0.3f));
                    DelayAction holdDelay = Actions.a(2.1f);
                    ParallelAction shrink = Actions.a(Actions.a(0.0f, 0.0f), Actions.b(0.0f, 0.3f));
                    RemoveActorAction remove = Actions.a();
                    SequenceAction sequence = Actions.a(SequenceAction.class);
                    sequence.a(showDelay);
                    sequence.a(grow);
                    sequence.a(holdDelay);
                    sequence.a(shrink);
                    sequence.a(remove);
                    targetGroup.a(sequence);

                    // The counter restarts from 0 and animates up to the row value. Col supplies
                    // the suffix total.
                    counter.setValueImmediately(0);
                    counter.setTarget(reachTargetEvent.row);
                    counter.suffix = " / " + reachTargetEvent.col + " points";

                    b(targetGroup);
                    break;
                }
                case REACH_DEAD_END:
                    // The popup is only shown when the table has no parent, so repeated dead-end
                    // events while it is visible are ignored.
                    if (table.a_4 == null) {
                        final ReachDeadEndEvent event1 = (ReachDeadEndEvent) pooledEvent;

                        // Resets the pulse's elapsed time so each popup starts its pulse from the
                        // beginning.
                        pulseAction.a();

                        // The StringBuilder text is rebuilt in place, then the label is told to
                        // refresh.
                        movesLabel.s.b(0);
                        movesLabel.s.c(event1.col);
                        movesLabel.o();
                        pointsLabel.s.b(0);
                        pointsLabel.s.a("  /  ");
                        pointsLabel.s.c(event1.targetRow);
                        pointsLabel.s.a(" points");
                        pointsLabel.o();

                        ActorUtils.setCenterAt(table, ScreenMetrics.width / 2f + GameConfig.popupSpacing, GameConfig.popupWidth);
                        // Restores a white tint, since the pulse leaves the panel tinted.
                        panel.b(1f, 1f, 1f, 1f);

                        table.e(0f);
                        // Sequence: grow 0.3 s, attach the pulse to the panel, hold 4.1 s, shrink
                        // 0.3 s, detach the pulse, remove the table. The pulse is detached before
                        // removal so it doesn't keep running.
                        Action[] steps = new Action[6];
                        steps[0] = Actions.a(Actions.a(1.0f, 1.0f), Actions.b(1f, 0.3f));
                        com.badlogic.gdx.scenes.scene2d.a.b addPulse = Actions.a(com.badlogic.gdx.scenes.scene2d.a.b.class);
                        addPulse.b(panel);
                        addPulse.d = pulseAction;
                        steps[1] = addPulse;
                        steps[2] = Actions.a(4.1f);
                        steps[3] = Actions.a(Actions.a(0.0f, 0.0f), Actions.b(0.0f, 0.3f));
                        com.badlogic.gdx.scenes.scene2d.a.i removePulse = Actions.a(com.badlogic.gdx.scenes.scene2d.a.i.class);
                        removePulse.b(panel);
                        removePulse.d = pulseAction;
                        steps[4] = removePulse;
                        steps[5] = Actions.a();
                        table.a(Actions.a(steps));
                        b(table);
                    }
                    break;
            }
        }
        if (pooledEvent.getValue() instanceof GameEventType) {
            switch ((GameEventType) pooledEvent.getValue()) {
                case START_GAME:
                    resetLayout();
                    break;
                case WIN_GAME:
                    b(titleCompleted);
                    b(trophy);

                    // Unlocks "next" only when this level differs from PopperGame.currentLevel().
                    // Otherwise undo and replay remain.
                    if (game.levelId != PopperGame.currentLevel()) {
                        replayButton.g_3 = false;
                        nextButton.g_3 = true;
                        undoButton.g_3 = false;
                    }
                    break;
                case LOSE_GAME:
                    b(titleFailed);
                    break;
            }
        }
        // The ad loading screen is gated on GameConfig.soundEnabled.
        if(GameConfig.soundEnabled){
            if (pooledEvent.getValue() instanceof AdsEventType) {
                switch ((AdsEventType) pooledEvent.getValue()) {
                    case PROCESSING:
                        loadingGroup = new Group();

                        // The group covers three reference sizes, offset by minus one size, so the
                        // covered area extends one screen beyond every edge.
                        loadingGroup.a(-GameConfig.referenceWidth, -GameConfig.referenceHeight);
                        loadingGroup.b(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        loadingGroup.f_3 = Touchable.childrenOnly;

                        Image background = new Image(Assets.backgroundTexture);
                        // The first background is fully transparent.
                        background.b(1f, 1f, 1f, 0.0f);
                        background.b(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        loadingGroup.b(background);

                        Image fadeOut = new Image(Assets.backgroundTexture);
                        fadeOut.b(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        // Fades from 0 to 1 after 0.1 s over 0.2 s, so the cover appears without a
                        // hard cut.
                        fadeOut.a(Actions.a(
                                Actions.b(0.0f, 0.0f),
                                Actions.a(0.1f),
                                Actions.b(1.0f, 0.2f)));

                        loadingGroup.b(fadeOut);

                        Image sphere;
                        sphere = new Image(Assets.atlas.a("misc/loading"));
                        sphere.c(sphere.e() / 2, sphere.f() / 2);
                        sphere.a(Actions.a(
                                Actions.b(0.0f, 0.0f),
                                Actions.a(0.1f),
                                Actions.b(1.0f, 0.2f)));
                        l r = Actions.a(l.class);
                        r.d = 10f;
                        r.f = 0.01f;
                        r.g = null;
                        RepeatAction cr = Actions.a(RepeatAction.class);
                        // A count of -1 repeats forever. The spinner stops only when the group is
                        // removed.
                        cr.d = -1;
                        cr.a(r);

                        sphere.a(cr);

                        sphere.a(GameConfig.referenceWidth * 1.5f - sphere.e() / 2, GameConfig.referenceHeight * 1.5f - sphere.f() / 2);

                        loadingGroup.b(sphere);

                        b(loadingGroup);
                        break;
                    case SHOWED:
                    case FAILED:
                        // Null check: SHOWED or FAILED may arrive without a prior PROCESSING.
                        if(loadingGroup!=null){
                            loadingGroup.o_();
                        }
                        break;
                }
            }
        }
    }


}
