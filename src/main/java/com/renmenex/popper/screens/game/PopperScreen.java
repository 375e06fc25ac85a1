package com.renmenex.popper.screens.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.m;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.h;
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

public final class PopperScreen implements m {
    int gameId;
    PopperGame game;
    private ScaledGroup projection = new FitViewportProjection(this);
    float viewportWidth, viewportHeight;
    h stage;
    int frameCount = 0;
    RainEffect inputMatrix = new RainEffect();
    Matrix4 combinedMatrix = new Matrix4();
    PooledEventBus<PooledEvent> events;

    public PopperScreen() {
        this(17);
    }

    public PopperScreen(final int target) {
        super();
        this.events = new PooledEventBus<PooledEvent>(PopperGame.class);
        this.gameId = target;
        this.game = new PopperGame(this.events, this.gameId);
        com.badlogic.gdx.graphics.k camera = new com.badlogic.gdx.graphics.k();
        camera.b();
        com.badlogic.gdx.utils.b.c viewport = new com.badlogic.gdx.utils.b.c(camera);
        this.stage = new h(viewport);
        o region = new o((Texture) Assets.assetManager.a("backgrounds/ingame.png"));
        region.a(false, true);
        final com.badlogic.gdx.scenes.scene2d.ui.c background = new com.badlogic.gdx.scenes.scene2d.ui.c(region);
        background.a(GameConfig.referenceWidth / 2.0F - background.e() / 2.0F, GameConfig.referenceHeight / 2.0F - background.f() / 2.0F);
        this.projection.b(background);
        this.projection.b(this.game);
        this.stage.a(this.projection);
        final LevelCompleteOverlay levelCompleteOverlay = new LevelCompleteOverlay(this.game);
        final GameHud gameHud = new GameHud(this.game);
        this.events.register(levelCompleteOverlay);
        this.events.register(gameHud);
        this.projection.b(levelCompleteOverlay);
        this.projection.b(gameHud);
        final HudStatusActor statusActor = new HudStatusActor();
        this.events.register(statusActor);
        this.projection.b(statusActor);
        final SuspenseSoundListener soundListener = new SuspenseSoundListener();
        this.events.register(soundListener);
        this.projection.b(soundListener);
        this.events.register(new AnalyticsEventListener(GameProperties.POPPER.getPath()));
        this.events.register(new LevelProgressListener(Navigator.instance.gameEntries, GameProperties.POPPER.getPath()));
        this.events.register(new ScreenProgressListener(GameState.Screen.POPPER, this.gameId));
        final GameEventHandler.Builder builder = new GameEventHandler.Builder(this.events);
        this.events.register(builder.withProperties(GameProperties.POPPER).build());
        final EventDispatcher eventDispatcher = new EventDispatcher();
        eventDispatcher.registerHandler(WinGameEvent.class, new RatePopup(this.game));
        eventDispatcher.registerHandler(StartGameEvent.class, new CrossPromotionPopup(this.game, "first_game_begin"));
        this.events.register(eventDispatcher);
        this.projection.b(eventDispatcher);
        this.viewportWidth = ScreenMetrics.width;
        this.viewportHeight = ScreenMetrics.height;
        this.stage.a(new PopperKeyListener(this));
        this.events.flush();
    }

    @Override
    public void a() {
        com.badlogic.gdx.f.d.a(this.stage);
    }

    @Override
    public void a(float dt) {
        if (dt > 0.1) {
            dt = 0.1f;
        }
        com.badlogic.gdx.f.g.glClearColor(GameConfig.tintRed, GameConfig.tintGreen, GameConfig.tintBlue, 1.0f);
        com.badlogic.gdx.f.g.glClear(16384);
        com.badlogic.gdx.f.g.glEnable(3042);
        com.badlogic.gdx.f.g.glBlendFunc(770, 771);
        this.combinedMatrix.a(com.badlogic.gdx.f.b.a(), com.badlogic.gdx.f.b.b());
        this.combinedMatrix.b(this.projection.computeTransform());
        this.stage.c.a(this.combinedMatrix);
        if (GameConfig.hintsEnabled) {
            this.inputMatrix.draw(this.stage.c);
        }
        this.stage.a(dt);
        this.stage.a();
        ++this.frameCount;
    }

    @Override
    public void a(final int width, final int height) {
        this.stage.b.a(width, height);
    }

    @Override
    public void b() {
        com.badlogic.gdx.f.d.a(null);
    }

    @Override
    public void c() {
        this.stage.c();
    }
}
