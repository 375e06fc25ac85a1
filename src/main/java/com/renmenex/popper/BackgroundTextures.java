/*
 * Builds full-screen background images and adds them to a scene group. load() must run after the
 * asset manager has each texture loaded, because it fills the static sprites array indexed by enum
 * ordinal. drawBackground() then reads that array. Both methods act only on enum constants whose
 * enabled flag is true, and that flag starts false in every constant.
 */
package com.renmenex.popper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renmenex.popper.screens.ScreenMetrics;

public final class BackgroundTextures {

    private static Image[] sprites;
    /**
     * Computed once at class initialisation from the enum, so the sprites array always has one
     * slot per constant.
     */
    private static int textureCount = Texture.values().length;

    // Drawing background
    public static boolean drawBackground(Group group, Texture texture) {

        // Stays false for a disabled texture, so callers can tell whether anything was added.
        boolean success = false;

        if (texture.enabled) {
            // Assumes load() ran and filled this slot; disabled slots are left null there.
            Image back = sprites[texture.ordinal()];
            // Stretch to the screen if narrower, then center horizontally
            if (back.getWidth() < ScreenMetrics.width) {
                // Both dimensions are set to the screen size, so an image narrower than the screen
                // is stretched and loses its aspect ratio.
                back.setSize(ScreenMetrics.width, ScreenMetrics.height);
            }
            // Centres horizontally while keeping y. With screen width 480 and an image 600 wide, x
            // = 240 - 300 = -60, so 60 pixels are cut off on each side; a stretched image ends up
            // at x = 0.
            back.setPosition(ScreenMetrics.width / 2.0f - back.getWidth() / 2.0f, back.getY());
            // The same Image instance is reused on every call, so adding it to a new group moves
            // it there.
            group.addActor(sprites[texture.ordinal()]);
            success = true;
        }
        return success;
    }

    public static String[] getPaths() {
        return new String[]{
                "circular-map.png",
                "backgrounds/ingame.png",
                "backgrounds/exit.png"
        };
    }

    /**
     * Replaces the whole sprites array, so images from an earlier call are dropped and rebuilt
     * from the asset manager.
     */
    public static void load() {

        // Create buffers
        sprites = new Image[textureCount];

        for (int i = 0; i < textureCount; i++) {

            // Disabled textures are skipped and keep a null slot; their files need not be loaded.
            if (Texture.values()[i].enabled) {
                // Create image
                com.badlogic.gdx.graphics.g2d.TextureRegion texture = new com.badlogic.gdx.graphics.g2d.TextureRegion(
                        (com.badlogic.gdx.graphics.Texture) Assets.assetManager.get(Texture.values()[i].path));
                // The region is flipped vertically only, before it is wrapped in an Image.
                texture.flip(false, true);
                sprites[i] = new Image(texture);
            }
        }
    }

    public enum Texture {
        EXIT("backgrounds/exit.png"),
        GAME_COMPLETED("backgrounds/game-completed.jpg"),
        GAME_OVER("backgrounds/game-over.jpg"),
        GAME_WIN("backgrounds/game-win.jpg"),
        INGAME("backgrounds/ingame.png"),
        LEVELS_MENU("backgrounds/levels-menu.jpg"),
        MAIN_MENU("backgrounds/main-menu.jpg"),
        NEW_GAME("backgrounds/new-game.jpg"),
        RATE_US("backgrounds/rate-us.jpg");

        String path;
        /**
         * Private and set false in the constructor; only code inside BackgroundTextures can change
         * it.
         */
        private boolean enabled;

        Texture(String path) {
            this.path = path;
            enabled = false;
        }
    }

}
