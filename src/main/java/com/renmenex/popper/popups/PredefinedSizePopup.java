package com.renmenex.popper.popups;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.ui.c;
import com.renmenex.popper.Assets;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.hud.Hud;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.BaseEvent;

/**
 * Animated popup whose content is a centred image with a close button; subclasses add more through
 * buildContent.
 */
abstract class PredefinedSizePopup extends AnimatedPopup {
    public final String name;
    protected e content;
    public final float scale;
    private float contentHeight;
    private float contentWidth;
    private String imagePath;

    PredefinedSizePopup(final Hud hud, final String path) {
        super(hud);
        this.name = "PredefinedSizePopup";
        this.scale = 0.65f;
        this.imagePath = path;
        e group = new e();
        com.badlogic.gdx.graphics.g2d.m.a imageRegion = Assets.skin.atlas.a(this.imagePath);
        c image = new c(imageRegion);
        group.a(ScreenMetrics.width / 2.0F - image.e() / 2.0F,
                ScreenMetrics.height / 2.0F - image.f() / 2.0F);
        group.b(image);
        // The close button sits 65 units in from the right edge of the image and 10 units above
        // its bottom.
        c closeButton = ButtonFactory.createButton("popups/exit-btn",
                image.i_3 + image.e() - 65.0F, image.j_2 + 10.0F);
        closeButton.a(new PopupCloseListener(this));
        group.b(closeButton);
        group.c(ScreenMetrics.width / 2.0F, ScreenMetrics.height / 2.0F);
        this.content = group;
        o region = Assets.skin.atlas.a(this.imagePath);
        this.contentWidth = region.q;
        this.contentHeight = region.r;
        // buildContent runs inside the constructor, so subclass fields are not yet set when it is
        // called.
        this.buildContent(this.content);
    }

    protected abstract void buildContent(final e p0);

    @Override
    public void hide() {
        // Content is removed only while shown; the parent hide then clears the shown flag.
        if (this.isShown()) {
            this.content.o_();
        }
        super.hide();
    }

    @Override
    public void show(final BaseEvent event) {
        super.show(event);
        // Content is set to zero before the scale action runs, so it grows in.
        this.content.e(0.0f);
        com.badlogic.gdx.scenes.scene2d.a.m scaleAction = new com.badlogic.gdx.scenes.scene2d.a.m();
        scaleAction.c(1.0f);
        scaleAction.f = 0.65f;
        this.content.a(scaleAction);
        this.b(this.content);
    }

    public float getContentWidth() {
        return this.contentWidth;
    }
}
