/*
 * Builds a centered panel from a named atlas region, adds a close button, and lets subclasses add
 * their widgets through buildContent. On show, the panel scales in on top of AnimatedPopup's
 * fading background. The constructor assembles content and calls buildContent before it returns.
 * At that point a subclass's own constructor body and field initializers have not yet run.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renmenex.popper.Assets;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.hud.Hud;
import com.renmenex.popper.screens.ScreenMetrics;
import com.renmenex.util.events.BaseEvent;

abstract class PredefinedSizePopup extends AnimatedPopup {
    public final String name;
    protected Group content;
    public final float scale;
    private float contentHeight;
    private float contentWidth;
    private String imagePath;

    PredefinedSizePopup(final Hud hud, final String path) {
        super(hud);
        this.name = "PredefinedSizePopup";
        this.scale = 0.65f;
        this.imagePath = path;
        Group group = new Group();
        Image image = new Image(Assets.skin.getAtlas().findRegion(this.imagePath));
        // Places the group so the panel image, drawn at the group's local origin, is centered on
        // the screen.
        group.setPosition(ScreenMetrics.width / 2.0F - image.getWidth() / 2.0F,
                ScreenMetrics.height / 2.0F - image.getHeight() / 2.0F);
        group.addActor(image);
        // The close button sits 65 units in from the panel's right edge and 10 units up from its
        // bottom.
        Image closeButton = ButtonFactory.createButton("popups/exit-btn",
                image.getX() + image.getWidth() - 65.0F, image.getY() + 10.0F);
        closeButton.addListener(new PopupCloseListener(this));
        group.addActor(closeButton);
        group.setOrigin(ScreenMetrics.width / 2.0F, ScreenMetrics.height / 2.0F);
        this.content = group;
        TextureRegion region = Assets.skin.getAtlas().findRegion(this.imagePath);
        // The size is read before buildContent runs, so getContentWidth is valid inside it.
        this.contentWidth = region.getRegionWidth();
        this.contentHeight = region.getRegionHeight();
        this.buildContent(this.content);
    }

    protected abstract void buildContent(final Group content);

    @Override
    public void hide() {
        // content is detached only while shown; super.hide then clears the flag and removes root.
        if (this.isShown()) {
            this.content.remove();
        }
        super.hide();
    }

    @Override
    public void show(final BaseEvent event) {
        super.show(event);
        // Restarting from scale 0 each time makes the panel grow to full size over 0.65 seconds
        // while root fades in.
        this.content.setScale(0.0f);
        com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction scaleAction = new com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction();
        scaleAction.setScale(1.0f);
        scaleAction.setDuration(0.65f);
        this.content.addAction(scaleAction);
        // content is added after super.show has added root, so the panel draws above the
        // background.
        this.addActor(this.content);
    }

    public float getContentWidth() {
        return this.contentWidth;
    }
}
