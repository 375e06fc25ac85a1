/*
 * Shows a centred splash logo on a white background while the given AssetManager loads, and calls
 * the callback once loading reports done. Unlike BaseScreen, it creates its stage and texture in
 * show and uses a FitViewport over the reference size, so render, resize and dispose need show to
 * have run first.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SplashScreen implements Screen
{
    public interface Callback
    {
        public void onFinished();
    }

    private Stage stage;

    /**
     * callback may be null; loading still advances, but nothing is notified.
     */
    private Callback callback;
    private com.badlogic.gdx.assets.AssetManager assetManager;

    private Image logo;

    public SplashScreen(final com.badlogic.gdx.assets.AssetManager assetManager, final Callback callback)
    {
        this.callback = callback;
        this.assetManager = assetManager;
    }

    @Override
    public final void show()
    {
        // The texture is created on each show and is disposed with the screen.
        final Texture texture = new Texture(Gdx.files.internal("splash.png"));

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logo = new Image(texture);

        // FitViewport keeps the reference aspect and letterboxes it into the window.
        stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(ScreenMetrics.width, ScreenMetrics.height));

        stage.addActor(logo);
    }

    @Override
    public final void render(final float delta)
    {
        // color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(1, 1, 1, 1);

        // The callback fires on every frame while assetManager.update() holds; it is not limited to a single
        // call.
        if (assetManager.update() && callback != null)
        {
            callback.onFinished();
        }

        // Centred in world units; e.g. a 200-wide logo in a 480-wide world sits at x 140.
        logo.setPosition((stage.getViewport().getWorldWidth() - logo.getWidth()) / 2.0f, (stage.getViewport().getWorldHeight() - logo.getHeight()) / 2.0f);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public final void resize(final int width, final int height)
    {
        stage.getViewport().update(width, height);
    }

    @Override
    public final void hide()
    {
        // Clears the input processor; this screen never sets one.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public final void dispose()
    {
        // Disposing the stage leaves the logo texture alive, so the texture is freed separately
        // through the image's drawable region.
        stage.dispose();
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
    }

    @Override
    public final void pause()
    {
    }

    @Override
    public final void resume()
    {
    }

}
