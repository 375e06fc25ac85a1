package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renmenex.popper.GameConfig;

public abstract class BaseScreen implements Screen {
    protected Stage stage;

    /**
     * The root group that carries the letterbox scale and offset for every screen's UI.
     */
    protected ScaledGroup camera = new ViewportCamera(this);

    RainEffect rain = new RainEffect();

    boolean firstFrame = true;

    Matrix4 matrix = new Matrix4();

    public BaseScreen() {
        final com.badlogic.gdx.graphics.k cam = new com.badlogic.gdx.graphics.k();

        // Configures the camera before the stage takes it, so the stage starts with it set up.
        cam.b();

        stage = new Stage(new com.badlogic.gdx.utils.b.c(cam));
    }

    public abstract void onBackPressed();

    public abstract void buildUi(Group root);

    @Override
    public final void a() {
        Gdx.d.a(stage);

        // Built once, so showing the screen again does not duplicate the UI or the back-key
        // listener.
        if (firstFrame) {
            firstFrame = false;
            stage.a(camera);
            buildUi(camera);
            stage.a(new BackKeyListener(this));
        }
    }

    @Override
    public void a(final float delta) {
        Gdx.g.glClearColor(GameConfig.tintRed, GameConfig.tintGreen, GameConfig.tintBlue, 1.0f);
        // color buffer bit
        Gdx.g.glClear(16384);

        // Sets the projection to screen pixels, then multiplies in the fitted transform, so the
        // rain uses the same letterboxed space as the UI.
        matrix.a(Gdx.b.a(), Gdx.b.b());
        matrix.b(camera.computeTransform());

        stage.c.a(matrix);

        // Rain is drawn before stage.a(), so it sits behind all actors.
        rain.draw(stage.c);

        stage.a(delta);

        stage.a();

    }

    @Override
    public final void a(final int width, final int height) {
        stage.b.a(width, height);
    }

    @Override
    public final void b() {
        Gdx.d.a(null);
    }

    @Override
    public final void c() {
        System.out.println("Screen dispose");
        stage.c();
    }
}
