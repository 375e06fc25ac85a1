/*
 * Builds the exit confirmation screen inside the base screen's scaled root: a background, Yes and
 * No buttons, and optionally a share button and a cross-promotion image, each wired to its own
 * listener. When the exit dialog is disabled in GameConfig, the screen requests application exit
 * at once and shows the main-menu background instead. The back key does nothing here, so the
 * player leaves only through the buttons.
 */
package com.renmenex.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renmenex.popper.Assets;
import com.renmenex.popper.BackgroundTextures;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GameState;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.services.CrossPromotionService;

public final class ExitScreen extends BaseScreen
{
    @Override
    public final void buildUi(final Group root)
    {
        if (GameConfig.exitDialogEnabled)
        {
            // Records this screen as OTHER in the shared game state, with both extra values set to
            // zero.
            GameState.getInstance().set(GameState.Screen.OTHER, 0, 0);

            // drawBackground reports whether it added a configured background; on false, the
            // bundled exit image and title label are placed by hand.
            final boolean validTexture = BackgroundTextures.drawBackground(root, BackgroundTextures.Texture.EXIT);

            if (!validTexture)
            {
                final TextureRegion background = new TextureRegion((Texture) Assets.assetManager.get("backgrounds/exit.png"));

                // Flipped vertically because the stage camera is y-down.
                background.flip(false, true);

                final Image bgImage = new Image(background);

                // Centres the background on the reference resolution.
                bgImage.setPosition(GameConfig.referenceWidth / 2f - bgImage.getWidth() / 2f, GameConfig.referenceHeight / 2f - bgImage.getHeight() / 2f);

                root.addActor(bgImage);

                final Image titleImage = new Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(Assets.skin.getAtlas().findRegion("exit/exit-lbl")));

                final float screenCenterX = 240.0f;

                // The title sits at the top edge (y 0 in the y-down stage), centred horizontally
                // on x 240.
                titleImage.setPosition(screenCenterX - titleImage.getWidth() / 2f, 0);

                root.addActor(titleImage);
            }

            final Image yesButton = ButtonFactory.createButton("exit/yes-btn", GameConfig.yesButtonX, GameConfig.yesButtonY);

            yesButton.addListener(new ExitConfirmListener(this));

            final Image noButton = ButtonFactory.createButton("exit/no-btn", GameConfig.noButtonX, GameConfig.noButtonY);

            noButton.addListener(new ExitCancelListener(this));

            // Optional share button, placed at GameConfig.shareButtonX and
            // GameConfig.audioButtonY.
            if (GameConfig.exitShareEnabled == true)
            {
                final Image shareButton = ButtonFactory.createButton("social/share-btn", GameConfig.shareButtonX, GameConfig.audioButtonY);

                shareButton.addListener(new ShareListener(this));

                root.addActor(shareButton);
            }

            if (GameConfig.exitPromoEnabled)
            {
                final Group promoGroup = new Group();
                // pickPromo may return null; in that case an empty promo group is still added.
                final CrossPromotionService.PromoAd promo = CrossPromotionService.pickPromo("default");
                if (promo != null)
                {
                    final TextureRegion promoTex = promo.randomImage();
                    // Linear filtering smooths the promo image when exitPromoScale resizes it.
                    promoTex.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    final Image promoImage = new Image(promoTex);

                    // Scales the promo to its region size times exitPromoScale, then centres it
                    // horizontally.
                    promoImage.setSize(promoTex.getRegionWidth() * GameConfig.exitPromoScale, promoTex.getRegionHeight() * GameConfig.exitPromoScale);

                    // Example: if ScreenMetrics.width is 480 and the scaled image is 200 wide, x =
                    // 240 - 100 = 140.
                    promoImage.setPosition(ScreenMetrics.width / 2f - promoImage.getWidth() / 2f, GameConfig.exitPromoY);
                    promoImage.addListener(new CrossPromoListener(this, promo));

                    // ButtonFactory.addClickListener attaches a further listener alongside the
                    // cross-promo one.
                    ButtonFactory.addClickListener(promoImage);
                    promoGroup.addActor(promoImage);
                }
                root.addActor(promoGroup);
            }

            // Yes and No are added last, so they draw above the background and the promo.
            root.addActor(yesButton);
            root.addActor(noButton);
        }
        else
        {
            // Exit is requested before anything is built; the main-menu background fills the root
            // for any frames rendered before the app closes.
            Gdx.app.exit();

            BackgroundTextures.drawBackground(root, BackgroundTextures.Texture.MAIN_MENU);
        }
    }

    /**
     * Back is ignored on this screen, though BackKeyListener still plays its sound first.
     */
    @Override
    public final void onBackPressed()
    {
    }
}
