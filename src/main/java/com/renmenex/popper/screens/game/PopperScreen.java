/*
 * Hosts one level of the popper game. It builds a PopperGame on a fresh event bus, stacks the
 * background, game, overlays and HUD in a scaled group, and registers listeners for analytics,
 * progress, sounds and popups on that bus. On each frame, render clamps the step, clears the
 * screen and combines a pixel orthographic matrix with the group's fit transform for the batch. It
 * then draws the optional rain and updates and draws the stage. Input reaches the stage's key
 * listener only between show and hide.
 */
package com.renmenex.popper.screens.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameProperties;
import com.renmenex.popper.GameState;
import com.renmenex.popper.Navigator;
import com.renmenex.popper.events2.EventDispatcher;
import com.renmenex.popper.events2.GameEventHandler;
import com.renmenex.popper.events2.LevelProgressListener;
import com.renmenex.popper.events2.ScreenProgressListener;
import com.renmenex.popper.hud2.GameHud;
import com.renmenex.popper.hud2.LevelCompleteOverlay;
import com.renmenex.popper.popper.AnalyticsEventListener;
import com.renmenex.popper.popper.HudStatusActor;
import com.renmenex.popper.popper.PopperGame;
import com.renmenex.popper.popper.SuspenseSoundListener;
import com.renmenex.popper.popups.CrossPromotionPopup;
import com.renmenex.popper.popups.RatePopup;
import com.renmenex.popper.screens.RainEffect;
import com.renmenex.popper.screens.ScaledGroup;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.PooledEventBus;
import com.renmenex.util.events.StartGameEvent;
import com.renmenex.util.events.WinGameEvent;

public final class PopperScreen implements Screen {
    int gameId;
    PopperGame game;
    /**
     * Scaled group that holds every visual actor; its computeViewportTransform reads viewportWidth
     * and viewportHeight from this screen.
     */
    private ScaledGroup projection = new FitViewportProjection(this);
    /**
     * Logical viewport size, taken from ScreenMetrics near the end of construction; it must be set
     * before the first render, which reads it through the fit transform.
     */
    float viewportWidth, viewportHeight;
    Stage stage;
    int frameCount = 0;
    RainEffect rain = new RainEffect();
    /**
     * Rebuilt from scratch in every render, so no transform carries over between frames.
     */
    Matrix4 combinedMatrix = new Matrix4();
    /**
     * Bus shared by the game and by every listener registered in the constructor; the key listener
     * also fires debug events on it.
     */
    PooledEventBus<PooledEvent> events;

    public PopperScreen() {
        this(17);
    }

    public PopperScreen(final int gameId) {
        super();
        // The bus is created first because PopperGame takes it in its constructor.
        this.events = new PooledEventBus<PooledEvent>(PopperGame.class);
        this.gameId = gameId;
        this.game = new PopperGame(this.events, this.gameId);
        com.badlogic.gdx.graphics.OrthographicCamera camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        // setToOrtho(true) makes y grow downward, so the background region is flipped vertically
        // below to appear upright.
        camera.setToOrtho(true);
        this.stage = new Stage(new com.badlogic.gdx.utils.viewport.ScreenViewport(camera));
        TextureRegion region = new TextureRegion((Texture) Assets.assetManager.get("backgrounds/ingame.png"));
        region.flip(false, true);
        final com.badlogic.gdx.scenes.scene2d.ui.Image background = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
        // Centers the image within the reference layout size, not the window. For example, an
        // 800-wide image with a reference width of 720 gets x = 360 - 400 = -40.
        background.setPosition(GameConfig.referenceWidth / 2.0F - background.getWidth() / 2.0F, GameConfig.referenceHeight / 2.0F - background.getHeight() / 2.0F);
        this.projection.addActor(background);
        this.projection.addActor(this.game);
        this.stage.addActor(this.projection);
        // The overlay and HUD are both bus listeners and children of the group, so they receive
        // game events and, being added after the game, draw above it.
        final LevelCompleteOverlay levelCompleteOverlay = new LevelCompleteOverlay(this.game);
        final GameHud gameHud = new GameHud(this.game);
        this.events.addListener(levelCompleteOverlay);
        this.events.addListener(gameHud);
        this.projection.addActor(levelCompleteOverlay);
        this.projection.addActor(gameHud);
        final HudStatusActor statusActor = new HudStatusActor();
        this.events.addListener(statusActor);
        this.projection.addActor(statusActor);
        final SuspenseSoundListener soundListener = new SuspenseSoundListener();
        this.events.addListener(soundListener);
        this.projection.addActor(soundListener);
        // These listeners have no actor and only react to events on the bus.
        this.events.addListener(new AnalyticsEventListener(GameProperties.POPPER.getPath()));
        this.events.addListener(new LevelProgressListener(Navigator.instance.gameEntries, GameProperties.POPPER.getPath()));
        this.events.addListener(new ScreenProgressListener(GameState.Screen.POPPER, this.gameId));
        this.events.addListener(new GameEventHandler.Builder(this.events).withProperties(GameProperties.POPPER).build());
        // The dispatcher routes by event class: a win opens the rate popup, and a game start opens
        // a cross-promotion popup created with a fixed string.
        final EventDispatcher eventDispatcher = new EventDispatcher();
        eventDispatcher.registerHandler(WinGameEvent.class, new RatePopup(this.game));
        eventDispatcher.registerHandler(StartGameEvent.class, new CrossPromotionPopup(this.game, "first_game_begin"));
        this.events.addListener(eventDispatcher);
        this.projection.addActor(eventDispatcher);
        this.viewportWidth = ScreenMetrics.width;
        this.viewportHeight = ScreenMetrics.height;
        this.stage.addListener(new PopperKeyListener(this));
        // Flushed last, once every listener is on the bus.
        this.events.flush();
    }

    @Override
    public void show() {
        // The stage becomes the input processor only while the screen is shown, and that is how
        // PopperKeyListener receives keys.
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.stage);
    }

    @Override
    public void render(float dt) {
        // Caps the step at 0.1 s so a stall does not make the game jump: a 0.5 s hitch advances
        // the stage by only 0.1 s.
        if (dt > 0.1) {
            dt = 0.1f;
        }
        com.badlogic.gdx.Gdx.gl.glClearColor(GameConfig.tintRed, GameConfig.tintGreen, GameConfig.tintBlue, 1.0f);
        com.badlogic.gdx.Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        com.badlogic.gdx.Gdx.gl.glEnable(GL20.GL_BLEND);
        com.badlogic.gdx.Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Pixel-space orthographic matrix for the current window, multiplied by the fit transform
        // so that logical layout coordinates land in the centered area.
        this.combinedMatrix.setToOrtho2D(0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
        this.combinedMatrix.mul(this.projection.computeViewportTransform());
        this.stage.getBatch().setProjectionMatrix(this.combinedMatrix);
        if (GameConfig.rainEnabled) {
            // Rain is drawn before stage.draw, so the stage's actors are drawn over it.
            this.rain.draw(this.stage.getBatch());
        }
        this.stage.act(dt);
        this.stage.draw();
        ++this.frameCount;
    }

    @Override
    public void resize(final int width, final int height) {
        // Only the stage viewport is updated here; the fit transform keeps no size state because
        // render reads the window size every frame.
        this.stage.getViewport().update(width, height);
    }

    @Override
    public void hide() {
        // Clearing the processor stops key handling while another screen is active.
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose() {
        this.stage.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
