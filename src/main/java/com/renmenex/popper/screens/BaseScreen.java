/*
 * Shared base for scene2d screens: a y-down stage whose root holds a ViewportCamera group, into
 * which each subclass builds its UI once, on the first show. Each frame clears to the configured
 * tint, draws the rain behind everything, then acts and draws the stage through a projection that
 * maps reference coordinates onto the centred area of the window. The back key reaches the
 * subclass through onBackPressed, via a BackKeyListener added on the first show.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renmenex.popper.GameConfig;

public abstract class BaseScreen implements Screen {
    protected Stage stage;

    /**
     * Root group for all UI; on every act it rescales and repositions itself so that the reference
     * size fits the window.
     */
    protected ScaledGroup camera = new ViewportCamera(this);

    RainEffect rain = new RainEffect();

    /**
     * Guards show so that the UI and the back-key listener are built only once, even when the
     * screen is shown again.
     */
    boolean firstShow = true;

    Matrix4 matrix = new Matrix4();

    public BaseScreen() {
        final com.badlogic.gdx.graphics.OrthographicCamera cam = new com.badlogic.gdx.graphics.OrthographicCamera();

        // True makes y point down, which is why screens flip their textures vertically.
        cam.setToOrtho(true);

        stage = new Stage(new com.badlogic.gdx.utils.viewport.ScreenViewport(cam));
    }

    public abstract void onBackPressed();

    public abstract void buildUi(Group root);

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(stage);

        if (firstShow) {
            firstShow = false;
            stage.addActor(camera);
            buildUi(camera);
            stage.addListener(new BackKeyListener(this));
        }
    }

    @Override
    public void render(final float delta) {
        Gdx.gl.glClearColor(GameConfig.tintRed, GameConfig.tintGreen, GameConfig.tintBlue, 1.0f);
        // color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Pixel projection multiplied by the viewport transform, so the batch draws in reference
        // units; the rain is drawn with this same matrix.
        matrix.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        matrix.mul(camera.computeViewportTransform());

        stage.getBatch().setProjectionMatrix(matrix);

        // Rain is drawn before stage.draw(), so it sits behind all actors.
        rain.draw(stage.getBatch());

        stage.act(delta);

        stage.draw();

    }

    @Override
    public final void resize(final int width, final int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public final void hide() {
        // Detaches this stage from input while another screen is active; show attaches it again.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public final void dispose() {
        System.out.println("Screen dispose");
        stage.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
