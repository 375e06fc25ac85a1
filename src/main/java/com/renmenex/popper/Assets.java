/*
 * Loads and holds the game's shared graphics, fonts, localized strings and sounds in static
 * fields. queueAssets creates a fresh AssetManager and queues the string bundle, sprite atlas,
 * skin, textures and sounds. Once the manager has loaded them, finishLoading reads them out,
 * generates the fonts, flips the atlas regions vertically and builds the bubble lookup table.
 * Strings must be read before loadFonts, because a font file, glyph set and size factors come from
 * the bundle. disposeAssets frees the generated fonts and the manager, which owns everything it
 * loaded.
 */
package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.renmenex.popper.services.CrossPromotionService;

import java.util.HashMap;

public final class Assets
{
    public static TextureAtlas atlas;
    public static Skin skin;
    /**
     * Six colored score fonts, built in loadFonts from paired fill and border colors.
     */
    public static BitmapFont[] scoreFonts;
    /**
     * Three message fonts: index 0 highlight, 1 neutral and 2 secondary, each sized by a factor
     * taken from the string bundle.
     */
    public static BitmapFont[] messageFonts;

    public static AssetManager assetManager;
    /**
     * Indexed by Bubble.Group ordinal, with one region per color group, filled in finishLoading.
     */
    public static TextureRegion[] bubbleRegions;
    public static TextureRegion stoneRegion;
    public static TextureRegion bombRegion;
    /**
     * Keyed by GameConfig font names; the fonts are generated by loadFonts and disposed by
     * disposeAssets.
     */
    public static HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
    
    public static BitmapFont getFont(String fontName) {
        // Returns null for a name that loadFonts never stored.
        return fonts.get(fontName);
    }
    
    public static TextureRegion getBubbleRegion(Bubble.Type type) {

        // Stone and bomb have their own regions; colored types are mapped to the matching
        // Bubble.Group and looked up by its ordinal.
        switch(type) {
            case STONE:
                return stoneRegion;
            case BOMB:
                return bombRegion;
            default:
                Bubble.Group group = null;
                switch (type) {
                    case RED:
                        group = Bubble.Group.RED;
                        break;
                    case GREEN:
                        group = Bubble.Group.GREEN;
                        break;
                    case BLUE:
                        group = Bubble.Group.BLUE;
                        break;
                    case CYAN:
                        group = Bubble.Group.CYAN;
                        break;
                    case MAGENTA:
                        group = Bubble.Group.MAGENTA;
                        break;
                    case YELLOW:
                        group = Bubble.Group.YELLOW;
                        break;
                    case BROWN:
                        group = Bubble.Group.BROWN;
                        break;
                    case ORANGE:
                        group = Bubble.Group.ORANGE;
                        break;
                    // A type not listed above leaves group null, and group.ordinal() then throws a
                    // NullPointerException.
                    default: group = null;
                }
                return bubbleRegions[group.ordinal()];
        }

    }

    public static I18NBundle strings;

    public static void loadFonts() {
        // The message font file is localized: its path is read from the bundle, so strings must
        // already be set.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(Assets.strings.get("fontName")));

        // One generator per configured font file; the GameConfig index fields pick which file each
        // font below uses.
        FreeTypeFontGenerator[] fontGenerators = new FreeTypeFontGenerator[GameConfig.fontFiles.length];
        for(int i = 0; i < fontGenerators.length; i++) {
            fontGenerators[i] = new FreeTypeFontGenerator(Gdx.files.internal(GameConfig.fontFiles[i]));
        }

        // A single parameter object is reused for every font, so each generateFont call sees
        // whatever fields the earlier steps left set; change one font's settings only by assigning
        // that field again before its own call.
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.magFilter = TextureFilter.Linear;
        parameter.minFilter = TextureFilter.Linear;
        // Flipped glyphs match the atlas regions that finishLoading flips vertically.
        parameter.flip = true;

        messageFonts = new BitmapFont[3];
        // Only the glyphs listed in the localized chars string are rendered into the message
        // fonts.
        parameter.characters = Assets.strings.get("chars");
        // Size is the base size times a localized factor, truncated to int: for example 40 * 1.25
        // gives 50 and 40 * 1.33 gives 53.
        parameter.size = (int) (GameConfig.highlightFontSize * Float.parseFloat(Assets.strings.get("wellDoneSizeFactor")));
        parameter.color = GameConfig.highlightColor;
        parameter.borderColor = GameConfig.highlightShadowColor;

        parameter.borderWidth = GameConfig.highlightBorderWidth;

        messageFonts[0] = generator.generateFont(parameter);

        parameter.size = (int) (GameConfig.neutralFontSize * Float.parseFloat(Assets.strings.get("rateRequestLine1SizeFactor")));
        parameter.color = GameConfig.neutralColor;
        parameter.borderColor = GameConfig.neutralShadowColor;

        parameter.borderWidth = GameConfig.neutralBorderWidth;

        messageFonts[1] = generator.generateFont(parameter);

        parameter.size = (int) (GameConfig.secondaryFontSize * Float.parseFloat(Assets.strings.get("rateRequestLine2SizeFactor")));
        parameter.color = GameConfig.secondaryColor;
        parameter.borderColor = GameConfig.secondaryShadowColor;

        parameter.borderWidth = GameConfig.secondaryBorderWidth;

        messageFonts[2] = generator.generateFont(parameter);



        // Level fonts carry digit glyphs only; any other character has no glyph in them.
        parameter.characters = "0123456789";

        parameter.size = GameConfig.closedLevelFontSize;
        parameter.color = GameConfig.closedLevelColor;
        parameter.borderColor = GameConfig.closedLevelShadowColor;
        parameter.borderWidth = GameConfig.closedLevelBorderWidth;

        fonts.put(GameConfig.closedLevelFont, fontGenerators[GameConfig.levelFontIndex].generateFont(parameter));

        parameter.size = GameConfig.currentLevelFontSize;
        parameter.color = GameConfig.currentLevelColor;
        parameter.borderColor = GameConfig.currentLevelShadowColor;
        parameter.borderWidth = GameConfig.currentLevelBorderWidth;

        fonts.put(GameConfig.currentLevelFont, fontGenerators[GameConfig.levelFontIndex].generateFont(parameter));

        parameter.size = GameConfig.completedLevelFontSize;
        parameter.color = GameConfig.completedLevelColor;
        parameter.borderColor = GameConfig.completedLevelShadowColor;
        parameter.borderWidth = GameConfig.completedLevelBorderWidth;

        fonts.put(GameConfig.completedLevelFont, fontGenerators[GameConfig.levelFontIndex].generateFont(parameter));

        // Adds the slash and the letters of points, so text such as 120/500 points can be drawn.
        parameter.characters = "0123456789/points";

        parameter.size = GameConfig.targetReachedFontSize;
        parameter.color = GameConfig.targetReachedColor;
        parameter.borderColor = GameConfig.targetReachedShadowColor;
        parameter.borderWidth = GameConfig.targetReachedBorderWidth;

        fonts.put(GameConfig.targetReachedFont, fontGenerators[GameConfig.targetReachedIndex].generateFont(parameter));

        parameter.characters = "0123456789/points";

        parameter.size = GameConfig.noMovesFontSize;
        parameter.color = GameConfig.noMovesColor;
        parameter.borderColor = GameConfig.noMovesShadowColor;
        parameter.borderWidth = GameConfig.noMovesBorderWidth;

        fonts.put(GameConfig.noMovesFont, fontGenerators[GameConfig.noMovesIndex].generateFont(parameter));

        parameter.characters = "1234567890";

        parameter.size = GameConfig.upperLayerFontSize;
        parameter.color = GameConfig.upperLayerColor;
        parameter.borderColor = GameConfig.upperLayerShadowColor;
        parameter.borderWidth = GameConfig.upperLayerBorderWidth;

        fonts.put(GameConfig.upperLayerCurrentLevel, fontGenerators[GameConfig.upperLayerIndex].generateFont(parameter));

        parameter.characters = "1234567890";

        parameter.size = GameConfig.upperLayerTargetFontSize;
        parameter.color = GameConfig.upperLayerTargetColor;
        parameter.borderColor = GameConfig.upperLayerTargetShadowColor;
        parameter.borderWidth = GameConfig.upperLayerTargetBorderWidth;

        fonts.put(GameConfig.upperLayerTargetScore, fontGenerators[GameConfig.upperLayerTargetIndex].generateFont(parameter));

        parameter.characters = "1234567890";

        parameter.size = GameConfig.upperLayerScoreFontSize;
        parameter.color = GameConfig.upperLayerScoreColor;
        parameter.borderColor = GameConfig.upperLayerScoreShadowColor;
        parameter.borderWidth = GameConfig.upperLayerScoreBorderWidth;

        fonts.put(GameConfig.upperLayerCurrentScore, fontGenerators[GameConfig.upperLayerScoreIndex].generateFont(parameter));

        parameter.characters = "1234567890";

        parameter.size = GameConfig.upperLayerWonFontSize;
        parameter.color = GameConfig.upperLayerWonColor;
        parameter.borderColor = GameConfig.upperLayerWonShadowColor;
        parameter.borderWidth = GameConfig.upperLayerWonBorderWidth;

        fonts.put(GameConfig.upperLayerScoreWon, fontGenerators[GameConfig.upperLayerWonIndex].generateFont(parameter));

        // One score font per entry of the color tables below; colors[i] is the pale fill and
        // shadowcolors[i] the darker border of font i, so all three lengths must stay equal.
        scoreFonts = new BitmapFont[6];
        Color[] colors = new Color[]
                {
                        new Color(1.000f, 0.850f, 0.850f, 1.000f),
                        new Color(0.850f, 1.000f, 0.850f, 1.000f),
                        new Color(0.850f, 0.850f, 1.000f, 1.000f),
                        new Color(0.850f, 1.000f, 1.000f, 1.000f),
                        new Color(1.000f, 0.850f, 1.000f, 1.000f),
                        new Color(1.000f, 1.000f, 0.850f, 1.000f),
                };
        Color[] shadowcolors= new Color[]
                {
                        new Color(0.650f, 0.000f, 0.000f, 1.000f),
                        new Color(0.000f, 0.650f, 0.000f, 1.000f),
                        new Color(0.000f, 0.000f, 0.650f, 1.000f),
                        new Color(0.000f, 0.650f, 0.650f, 1.000f),
                        new Color(0.650f, 0.000f, 0.650f, 1.000f),
                        new Color(0.650f, 0.650f, 0.000f, 1.000f),
                };


        for(int i = 0; i < scoreFonts.length; i++) {

            // Every setting is reassigned on each pass because the parameter object is shared with
            // the fonts above.
            parameter.flip = true;
            parameter.size = GameConfig.scoreFontSize;
            parameter.color = colors[i];
            parameter.borderColor = shadowcolors[i];
            parameter.borderWidth = GameConfig.scoreBorderWidth;
            parameter.characters = "+0123456789";

            scoreFonts[i] = fontGenerators[GameConfig.scoreFontIndex].generateFont(parameter);
        }

        // Generators are needed only while generating; the BitmapFonts they produced stay usable
        // and are owned by this class.
        generator.dispose();

        for(FreeTypeFontGenerator f : fontGenerators) {
            f.dispose();
        }
    }

    /**
     * Queues each file as a Texture with the same filter parameters; nothing loads until the
     * manager is updated.
     */
    private static void queueTextures(AssetManager manager, TextureLoader.TextureParameter param, String... textureFiles) {
        for (String file : textureFiles) {
            manager.load(file, Texture.class, param);
        }
    }

    /**
     * Queues each file as a Sound with default loading parameters.
     */
    private static void queueSounds(AssetManager manager, String... soundFiles) {
        for (String file : soundFiles) {
            manager.load(file, Sound.class);
        }
    }

    public static Texture backgroundTexture;

    /**
     * Replaces any earlier manager with a new one and queues every asset; this only enqueues, so
     * the manager must finish loading before finishLoading can read anything.
     */
    public static void queueAssets() {
        assetManager = new AssetManager();

        assetManager.load("localized/keys", I18NBundle.class);

        assetManager.load("sprites.atlas", TextureAtlas.class);

        assetManager.load("skin.json", Skin.class);

        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;

        // Nearest filtering keeps the background layer's pixels sharp when scaled; the other
        // textures use linear filtering.
        TextureLoader.TextureParameter nearestParam = new TextureLoader.TextureParameter();
        nearestParam.minFilter = TextureFilter.Nearest;
        nearestParam.magFilter = TextureFilter.Nearest;

        queueTextures(assetManager, nearestParam, "layer_background.png");

        // Sounds looks sounds up through this manager by path, so every path it plays must be
        // queued here.
        queueSounds(assetManager, Sounds.popSoundPaths);
        queueSounds(assetManager, Sounds.bonusSoundPaths);

        queueSounds(assetManager, "sounds/bub_park.wav",
                "sounds/bub_impact_1.wav",
                "sounds/bub_impact_2.wav",
                "sounds/bub_impact_3.wav",
                "sounds/button_press.wav",
                "sounds/button_back.wav",
                "sounds/cannon_pop.wav",
                "sounds/down.wav",
                "sounds/lose.wav",
                "sounds/win.wav",
                "sounds/looping.wav",
                "sounds/winner_screen.wav",
                "sounds/target_reached.wav",
                "sounds/suspense.mp3");

        // Each background texture path is queued with linear filtering.
        queueTextures(assetManager, param, BackgroundTextures.getPaths());
    }

    /**
     * Every get below throws if its asset has not been loaded, so call this only after the manager
     * from queueAssets has loaded everything.
     */
    public static void finishLoading() {

        // Strings come first because loadFonts reads the font name, glyph set and size factors
        // from them.
        Assets.strings = assetManager.get("localized/keys", I18NBundle.class);

        loadFonts();

        atlas = assetManager.get("sprites.atlas");

        // flip every region vertically
        for(TextureAtlas.AtlasRegion region : atlas.getRegions()){
            region.flip(false, true);
        }

        skin = assetManager.get("skin.json");

        backgroundTexture = assetManager.get("layer_background.png");

        // The skin's atlas is flipped the same way, so its widgets share the sprite atlas
        // orientation.
        for(TextureAtlas.AtlasRegion region : skin.getAtlas().getRegions()) {
            region.flip(false, true);
        }

        String newPrefix = GameConfig.newPrefix;
        String emptySuffix = GameConfig.emptySuffix;

        // Eight slots, one per color group; the assignments go by ordinal, so they do not depend
        // on the enum's declaration order, but every color ordinal must stay below 8.
        bubbleRegions = new TextureRegion[8];
        // findRegion gives null when the atlas has no region with that name, and that null is
        // stored as is.
        bubbleRegions[Bubble.Group.RED.ordinal()] = atlas.findRegion(newPrefix + "red" + emptySuffix);
        bubbleRegions[Bubble.Group.GREEN.ordinal()] = atlas.findRegion(newPrefix + "green" + emptySuffix);
        bubbleRegions[Bubble.Group.BLUE.ordinal()] = atlas.findRegion(newPrefix + "blue" + emptySuffix);
        bubbleRegions[Bubble.Group.CYAN.ordinal()] = atlas.findRegion(newPrefix + "cyan" + emptySuffix);
        bubbleRegions[Bubble.Group.MAGENTA.ordinal()] = atlas.findRegion(newPrefix + "magenta" + emptySuffix);
        bubbleRegions[Bubble.Group.YELLOW.ordinal()] = atlas.findRegion(newPrefix + "yellow" + emptySuffix);
        bubbleRegions[Bubble.Group.ORANGE.ordinal()] = atlas.findRegion(newPrefix + "orange" + emptySuffix);
        bubbleRegions[Bubble.Group.BROWN.ordinal()] = atlas.findRegion(newPrefix + "brown" + emptySuffix);

        stoneRegion = atlas.findRegion("stone");
        bombRegion = atlas.findRegion("bomb");

        BackgroundTextures.load();

        CrossPromotionService.loadTextures();
    }

    public static void disposeAssets() {

        // Fonts are disposed by hand because they were generated here, not loaded by the manager;
        // calling this before loadFonts has run would hit null arrays.
        for(BitmapFont scoreFont : scoreFonts) {
            scoreFont.dispose();
        }

        for(BitmapFont font : fonts.values()) {
            font.dispose();
        }

        for(BitmapFont messageFont : messageFonts) {
            messageFont.dispose();
        }

        // Disposing the manager releases every asset it loaded, including the atlas, skin,
        // textures and sounds.
        assetManager.dispose();
        // Cleared references make use after disposal fail with a NullPointerException instead of
        // touching freed resources; fonts is emptied so a later loadFonts starts from an empty
        // map.
        assetManager = null;

        atlas = null;
        skin = null;
        scoreFonts = null;
        fonts.clear();
    }
}
