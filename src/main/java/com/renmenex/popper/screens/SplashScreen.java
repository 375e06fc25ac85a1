package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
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

    private Callback callback;
    private com.badlogic.gdx.a.e game;

    private Image logo;

    public SplashScreen(final com.badlogic.gdx.a.e game, final Callback callback)
    {
        this.callback = callback;
        this.game = game;
    }

    @Override
    public final void a()
    {
        // The texture is created on each show and is not disposed here.
        final Texture texture = new Texture(Gdx.e.b("splash.png"));

        texture.b(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logo = new Image(texture);

        stage = new Stage(new com.badlogic.gdx.utils.b.a(ScreenMetrics.width, ScreenMetrics.height));

        stage.a(logo);
    }

    @Override
    public final void a(final float delta)
    {
        // color buffer bit
        Gdx.g.glClear(16384);
        // The clear colour takes effect on the next frame's clear, since it is set after glClear.
        Gdx.g.glClearColor(1, 1, 1, 1);

        // The callback fires on every frame while game.a() holds; it is not limited to a single
        // call.
        if (game.a() && callback != null)
        {
            callback.onFinished();
        }

        // Re-centres the logo each frame, so it stays centred after a resize.
        logo.a((stage.b.b - logo.e()) / 2.0f, (stage.b.c - logo.f()) / 2.0f);

        stage.a(delta);
        stage.a();
    }

    @Override
    public final void a(final int width, final int height)
    {
        stage.b.a(width, height);
    }

    @Override
    public final void b()
    {
        Gdx.d.a(null);
    }

    @Override
    public final void c()
    {
        stage.c();
    }

}
