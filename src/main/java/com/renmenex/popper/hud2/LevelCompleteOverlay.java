/*
 * Full-screen group that listens on the event bus and swaps its children as play goes on. The
 * constructor builds every image, label and popup once. resetLayout strips the overlay back to the
 * three buttons, and onEvent adds or animates pieces as events arrive. Popper events show a timed
 * target-reached popup and a pulsing dead-end popup, and each popup removes itself when its
 * animation ends. Game events add the win or lose title and swap the buttons, and ad events cover
 * the screen with a loading spinner. LabelSizedContainer and PulseTintAction reach into the
 * package-private fields.
 */
package com.renmenex.popper.hud2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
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
     * Read for levelId when a win decides whether to unlock the next button; also handed to every
     * button listener.
     */
    PopperGame game;
    Image undoButton;
    Image nextButton;
    Image replayButton;
    Image titleCompleted;
    Image trophy;
    Image titleFailed;
    /**
     * Animated score shown above the target-reached title; its value, target and suffix are reset
     * on each REACH_TARGET.
     */
    CounterLabel counter;
    /**
     * Holds the target-reached title and counter, with bounds equal to the title's, so centering
     * the group centers the title and the counter sits above it.
     */
    Group targetGroup;
    /**
     * Score text on the dead-end popup; LabelSizedContainer takes its size from this label and
     * forwards color to it.
     */
    Label movesLabel;
    Label pointsLabel;
    /**
     * Dead-end popup: a row with the score and the target total, then a spacer, then the no-moves
     * title.
     */
    VerticalGroup table;
    /**
     * Wrapper around movesLabel that the pulse scales and tints, so the points text beside it
     * stays still.
     */
    Group panel;
    /* Pulse played on the dead-end panel. */
    Action pulseAction=new PulseTintAction(this);
    /**
     * Replaced by a new group on each ad PROCESSING event and removed on SHOWED or FAILED; null
     * until the first PROCESSING.
     */
    Group loadingGroup;

    public LevelCompleteOverlay(PopperGame game) {
        setSize(ScreenMetrics.width, ScreenMetrics.height);
        // Only children take hits, so the screen-sized group itself does not swallow touches that
        // miss its buttons and popups.
        setTouchable(Touchable.childrenOnly);

        this.game = game;

        undoButton = new Image(Assets.atlas.findRegion("misc/undo-btn"));
        undoButton.setName("undoBtn");
        undoButton.setPosition(GameConfig.undoButtonX, GameConfig.undoButtonY);
        undoButton.addListener(new UndoClickListener(this, game));

        nextButton = new Image(Assets.atlas.findRegion("misc/next-level-btn"));
        nextButton.setName("nextBtn");
        // The next button starts hidden. It is only shown after a win on a level other than
        // PopperGame.lastLevel().
        nextButton.setPosition(GameConfig.nextButtonX, GameConfig.nextButtonY);
        nextButton.setTouchable(Touchable.enabled);
        nextButton.setVisible(false);
        nextButton.addListener(new NextLevelClickListener(this, game));

        replayButton = new Image(Assets.atlas.findRegion("misc/replay-level-btn"));
        replayButton.setPosition(GameConfig.replayButtonX, GameConfig.replayButtonY);
        replayButton.addListener(new RestartClickListener(this, game));

        titleCompleted = new Image(Assets.atlas.findRegion("misc/level-completed-title"));
        trophy = new Image(Assets.atlas.findRegion("misc/trophy"));
        // Centers the title and then shifts it by a config offset: with a width of 720 and a
        // 400-wide image, x is 160 plus completedTitleOffsetX.
        titleCompleted.setPosition(ScreenMetrics.width / 2f - titleCompleted.getWidth() / 2 + GameConfig.completedTitleOffsetX, GameConfig.completedTitleY);
        trophy.setPosition(ScreenMetrics.width / 2f - trophy.getWidth() / 2 + GameConfig.trophyOffsetX, GameConfig.trophyY);

        titleFailed = new Image(Assets.atlas.findRegion("misc/level-failed-title"));
        titleFailed.setPosition(ScreenMetrics.width / 2f - titleFailed.getWidth() / 2 + GameConfig.failedTitleOffsetX, GameConfig.failedTitleY);

        Image targetReachedTitle = new Image(Assets.atlas.findRegion("misc/TARGET_REACHED"));
        counter = new AlignedCounterLabel(AlignedCounterLabel.Align.CENTER, new Label.LabelStyle(Assets.getFont(GameConfig.targetReachedFont), Color.WHITE));
        targetGroup = new Group();
        targetGroup.addActor(targetReachedTitle);
        // Counter is centered over the title's width and placed just above its top edge, then
        // nudged by the config offsets.
        counter.setPosition(targetReachedTitle.getWidth() / 2 - counter.getWidth() / 2 + GameConfig.targetCounterOffsetX, targetReachedTitle.getHeight() + GameConfig.targetCounterOffsetY);
        targetGroup.addActor(counter);
        // Group bounds copy the title's, so ActorUtils.setCenterAt later centers on the title
        // image alone.
        targetGroup.setBounds(targetReachedTitle.getX(), targetReachedTitle.getY(), targetReachedTitle.getWidth(), targetReachedTitle.getHeight());

        Image noMovesTitle = new Image(Assets.atlas.findRegion("misc/NO_MOVES"));
        // Both labels start as "0" and are rewritten in place on each dead end.
        movesLabel = new Label("0", new Label.LabelStyle(Assets.getFont(GameConfig.noMovesFont), Color.WHITE));
        pointsLabel = new Label("0", new Label.LabelStyle(Assets.getFont(GameConfig.noMovesFont), Color.WHITE));

        panel = new LabelSizedContainer(this);
        Group inset = new Group();
        // Empty group used only as a vertical gap of noMovesInsetHeight between the score row and
        // the title.
        inset.setHeight(GameConfig.noMovesInsetHeight);
        panel.addActor(movesLabel);
        // This origin uses the size of "0"; LabelSizedContainer.layout recenters it each time the
        // score text changes.
        panel.setOrigin(panel.getWidth() / 2, panel.getHeight() / 2);

        table = new VerticalGroup();
        // Score wrapper first, then the points label, so the row reads, for example, "850  /  1000
        // points".
        Actor[] rowActors = {panel, pointsLabel};
        com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup row = new com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup();
        for (int i = 0; i < 2; i++) {
            row.addActor(rowActors[i]);
        }
        table.addActor(row);
        table.addActor(inset);
        table.addActor(noMovesTitle);
        // Table bounds are taken from the no-moves title image, which is used for centering the
        // whole popup.
        table.setBounds(noMovesTitle.getX(), noMovesTitle.getY(), noMovesTitle.getWidth(), noMovesTitle.getHeight());

        // Puts the buttons on the overlay so it is usable before the first START_GAME.
        resetLayout();
    }

    /**
     * Returns the overlay to its start-of-level state; runs from the constructor and on every
     * START_GAME.
     */
    private void resetLayout() {
        // Drops titles, popups and any loading screen left from the previous game before the
        // buttons are added again.
        clearChildren();

        // reset: nextlevel hidden, replay & undo shown.
        nextButton.setVisible(false);
        undoButton.setVisible(true);
        replayButton.setVisible(true);

        // Add order sets draw order, so replay is drawn above undo, and undo above next.
        addActor(nextButton);
        addActor(undoButton);
        addActor(replayButton);

        // An interrupted popup keeps its unfinished sequence attached; clearing it means the next
        // show runs only the fresh sequence.
        targetGroup.clearActions();
        table.clearActions();
        // Also detaches pulseAction if the dead-end popup was cut off before its RemoveAction step
        // ran.
        panel.clearActions();
    }

    @Override
    public final void onEvent(Object event) {
        final PooledEvent pooledEvent = (PooledEvent) event;
        if (pooledEvent.getValue() instanceof PopperEventType) {
            switch ((PopperEventType) pooledEvent.getValue()) {
                case REACH_TARGET: {
                    // A REACH_TARGET value implies the pooled event is a ReachTargetEvent carrying
                    // score and targetScore.
                    ReachTargetEvent reachTargetEvent = (ReachTargetEvent) pooledEvent;

                    ActorUtils.setCenterAt(targetGroup, ScreenMetrics.width / 2f + GameConfig.targetGroupOffsetX, GameConfig.targetGroupY);
                    // Starts at scale 0, so the popup is hidden during the first delay.
                    targetGroup.setScale(0f);
                    DelayAction showDelay = Actions.delay(0.4f);
                    // scaleTo has no duration, so the scale jumps to 1 at once while alpha rises
                    // over 0.3 s.
                    ParallelAction grow = Actions.parallel(Actions.scaleTo(1.0f, 1.0f), Actions.alpha(1f, 0.3f));
                    DelayAction holdDelay = Actions.delay(2.1f);
                    ParallelAction shrink = Actions.parallel(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f, 0.3f));
                    RemoveActorAction remove = Actions.removeActor();
                    // Timeline: 0.4 s wait, 0.3 s fade in, 2.1 s hold, 0.3 s shrink and fade, then
                    // the group removes itself, about 3.1 s in all.
                    SequenceAction sequence = Actions.action(SequenceAction.class);
                    sequence.addAction(showDelay);
                    sequence.addAction(grow);
                    sequence.addAction(holdDelay);
                    sequence.addAction(shrink);
                    sequence.addAction(remove);
                    targetGroup.addAction(sequence);

                    // The counter restarts from 0 and animates up to the score. The target score
                    // supplies the suffix total.
                    counter.setValueImmediately(0);
                    counter.setTarget(reachTargetEvent.score);
                    // With a targetScore of 1000 the counter ends as the score followed by " /
                    // 1000 points".
                    counter.suffix = " / " + reachTargetEvent.targetScore + " points";

                    // Added after the buttons, so it is drawn on top of them.
                    addActor(targetGroup);
                    break;
                }
                case REACH_DEAD_END:
                    // Only starts when the table is not in a stage, so a second dead end while the
                    // popup is showing does not restart it.
                    if (table.getStage() == null) {
                        final ReachDeadEndEvent deadEndEvent = (ReachDeadEndEvent) pooledEvent;

                        // Sets elapsed back to 0, so each pulse begins at scale 1 and untinted.
                        pulseAction.reset();

                        // Edits the label's StringBuilder in place; invalidateHierarchy makes the
                        // row and table measure the new width. A score of 850 and a target of 1000
                        // give "850" and "  /  1000 points".
                        movesLabel.getText().setLength(0);
                        movesLabel.getText().append(deadEndEvent.score);
                        movesLabel.invalidateHierarchy();
                        pointsLabel.getText().setLength(0);
                        pointsLabel.getText().append("  /  ");
                        pointsLabel.getText().append(deadEndEvent.targetScore);
                        pointsLabel.getText().append(" points");
                        pointsLabel.invalidateHierarchy();

                        ActorUtils.setCenterAt(table, ScreenMetrics.width / 2f + GameConfig.noMovesTableOffsetX, GameConfig.noMovesTableY);
                        // Forwarded to movesLabel, which clears any red tint left by the previous
                        // pulse.
                        panel.setColor(1f, 1f, 1f, 1f);

                        // Like the target popup, it starts at scale 0 and snaps to full size while
                        // alpha fades in over 0.3 s.
                        table.setScale(0f);
                        Action[] steps = new Action[6];
                        steps[0] = Actions.parallel(Actions.scaleTo(1.0f, 1.0f), Actions.alpha(1f, 0.3f));
                        // Attaches the shared pulse to the panel only after the popup has
                        // appeared.
                        com.badlogic.gdx.scenes.scene2d.actions.AddAction addPulse = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.AddAction.class);
                        addPulse.setTarget(panel);
                        addPulse.setAction(pulseAction);
                        steps[1] = addPulse;
                        // The pulse runs for 4.1 s at full size, about three 1.33 s cycles.
                        steps[2] = Actions.delay(4.1f);
                        steps[3] = Actions.parallel(Actions.scaleTo(0.0f, 0.0f), Actions.alpha(0.0f, 0.3f));
                        com.badlogic.gdx.scenes.scene2d.actions.RemoveAction removePulse = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.RemoveAction.class);
                        removePulse.setTarget(panel);
                        removePulse.setAction(pulseAction);
                        // Detaches the pulse from the panel before the table removes itself, since
                        // PulseTintAction never finishes on its own.
                        steps[4] = removePulse;
                        steps[5] = Actions.removeActor();
                        table.addAction(Actions.sequence(steps));
                        addActor(table);
                    }
                    break;
            }
        }
        if (pooledEvent.getValue() instanceof GameEventType) {
            switch ((GameEventType) pooledEvent.getValue()) {
                case START_GAME:
                    // A new game clears the win or lose state and brings back undo and replay.
                    resetLayout();
                    break;
                case WIN_GAME:
                    // The titles stay until the next START_GAME clears them.
                    addActor(titleCompleted);
                    addActor(trophy);

                    // Unlocks "next" only when this level differs from PopperGame.lastLevel().
                    // Otherwise undo and replay remain.
                    if (game.levelId != PopperGame.lastLevel()) {
                        replayButton.setVisible(false);
                        nextButton.setVisible(true);
                        undoButton.setVisible(false);
                    }
                    break;
                case LOSE_GAME:
                    // Only the failed title is added; the undo and replay buttons stay as they
                    // were.
                    addActor(titleFailed);
                    break;
            }
        }
        // The ad loading screen is gated on GameConfig.adLoadingScreenEnabled.
        if(GameConfig.adLoadingScreenEnabled){
            if (pooledEvent.getValue() instanceof AdsEventType) {
                switch ((AdsEventType) pooledEvent.getValue()) {
                    case PROCESSING:
                        loadingGroup = new Group();

                        // Offset by one reference size and three times as large, so the group
                        // spans from -referenceWidth to 2·referenceWidth, one full frame past each
                        // edge.
                        loadingGroup.setPosition(-GameConfig.referenceWidth, -GameConfig.referenceHeight);
                        loadingGroup.setSize(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        loadingGroup.setTouchable(Touchable.childrenOnly);

                        Image background = new Image(Assets.backgroundTexture);
                        // Invisible but still visible and touchable in scene2d terms, so it takes
                        // touches across the whole area while loading.
                        background.setColor(1f, 1f, 1f, 0.0f);
                        background.setSize(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        loadingGroup.addActor(background);

                        Image fadeOut = new Image(Assets.backgroundTexture);
                        fadeOut.setSize(GameConfig.referenceWidth * 3, GameConfig.referenceHeight * 3);
                        // Hidden at once, then after 0.1 s fades to opaque over 0.2 s, covering
                        // the screen by 0.3 s.
                        fadeOut.addAction(Actions.sequence(
                                Actions.alpha(0.0f, 0.0f),
                                Actions.delay(0.1f),
                                Actions.alpha(1.0f, 0.2f)));

                        loadingGroup.addActor(fadeOut);

                        Image sphere;
                        sphere = new Image(Assets.atlas.findRegion("misc/loading"));
                        sphere.setOrigin(sphere.getWidth() / 2, sphere.getHeight() / 2);
                        sphere.addAction(Actions.sequence(
                                Actions.alpha(0.0f, 0.0f),
                                Actions.delay(0.1f),
                                Actions.alpha(1.0f, 0.2f)));
                        RotateByAction rotate = Actions.action(RotateByAction.class);
                        // 10 degrees every 0.01 s with linear timing is about 1000 degrees per
                        // second.
                        rotate.setAmount(10f);
                        rotate.setDuration(0.01f);
                        rotate.setInterpolation(null);
                        RepeatAction repeat = Actions.action(RepeatAction.class);
                        // A count of -1 is RepeatAction.FOREVER, so the spin lasts until the group
                        // is removed.
                        repeat.setCount(-1);
                        repeat.setAction(rotate);

                        sphere.addAction(repeat);

                        // 1.5 reference sizes is the center of the group, which is half a
                        // reference size in overlay coordinates.
                        sphere.setPosition(GameConfig.referenceWidth * 1.5f - sphere.getWidth() / 2, GameConfig.referenceHeight * 1.5f - sphere.getHeight() / 2);

                        loadingGroup.addActor(sphere);

                        addActor(loadingGroup);
                        break;
                    case SHOWED:
                    case FAILED:
                        // Guards against SHOWED or FAILED arriving before any PROCESSING event.
                        if(loadingGroup!=null){
                            loadingGroup.remove();
                        }
                        break;
                }
            }
        }
    }


}
