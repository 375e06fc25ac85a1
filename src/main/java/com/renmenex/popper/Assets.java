package com.renmenex.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.renmenex.popper.services.CrossPromotionService;

import java.util.HashMap;

public final class Assets
{
    public static TextureAtlas atlas;
    public static Skin skin;
    public static BitmapFont[] scoreFonts;
    public static BitmapFont[] messageFonts;

    public static AssetManager assetManager;
    public static o[] bubbleRegions;
    public static o stoneRegion;
    public static o bombRegion;
    public static HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
    
    public static BitmapFont getFont(String fontName) {
        return fonts.get(fontName);
    }
    
    /**
     * Stone and bomb have their own regions; every other type is looked up by its group's ordinal.
     */
    public static o getBubbleRegion(Bubble.Type type) {

        switch(type) {
            case STONE:
                return stoneRegion;
            case BOMB:
                return bombRegion;
            default:
                o[] regions = bubbleRegions;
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
                    default: group = null;
                }
                // An unmatched type leaves group null and throws here, so every colour type must
                // map to a group.
                return regions[group.ordinal()];
        }

    }

    public static I18NBundle strings;

    /**
     * Needs strings to be loaded first, because the main font file, its glyph set and the size
     * factors all come from the bundle.
     */
    public static void loadFonts() {
        FileHandle fontFile = Gdx.files.b(Assets.strings.a("fontName"));
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);

        FreeTypeFontGenerator[] fontFiles = new FreeTypeFontGenerator[GameConfig.fontFiles.length];
        for(int i = 0; i < fontFiles.length; i++) {
            fontFiles[i] = new FreeTypeFontGenerator(Gdx.files.b(GameConfig.fontFiles[i]));
        }

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.v = TextureFilter.Linear;
        parameter.u = TextureFilter.Linear;
        parameter.s = true;

        messageFonts = new BitmapFont[3];
        parameter.p = Assets.strings.a("chars");
        // The size is a base value times a factor read from the bundle as text; a factor such as
        // 1.5 on a base of 40 gives 60, with the fraction truncated.
        parameter.a = (int) (GameConfig.highlightDuration * Float.parseFloat(Assets.strings.a("wellDoneSizeFactor")));
        parameter.d = GameConfig.highlightColor;
        parameter.h = GameConfig.accentColor;

        parameter.g = GameConfig.highlightScale;

        // The parameter object is reused, so each font only changes the fields it sets and
        // inherits the rest from the font before it.
        BitmapFont font = generator.a(parameter);
        messageFonts[0] = font;

        parameter.a = (int) (GameConfig.neutralFontSize * Float.parseFloat(Assets.strings.a("rateRequestLine1SizeFactor")));
        parameter.d = GameConfig.neutralColor;
        parameter.h = GameConfig.neutralShadowColor;

        parameter.g = GameConfig.neutralScale;

        BitmapFont font2 = generator.a(parameter);
        messageFonts[1] = font2;

        parameter.a = (int) (GameConfig.secondaryFontSize * Float.parseFloat(Assets.strings.a("rateRequestLine2SizeFactor")));
        parameter.d = GameConfig.secondaryColor;
        parameter.h = GameConfig.secondaryShadowColor;

        parameter.g = GameConfig.secondaryScale;

        BitmapFont font3 = generator.a(parameter);
        messageFonts[2] = font3;



        // Level fonts are built with digits only, so any other character has no glyph in them.
        parameter.p = "0123456789";

        parameter.a = GameConfig.closedLevelFontSize;
        parameter.d = GameConfig.closedLevelColor;
        parameter.h = GameConfig.closedLevelShadowColor;
        parameter.g = GameConfig.closedLevelX;

        BitmapFont closedLevelFont = fontFiles[GameConfig.comboCount].a(parameter);
        fonts.put(GameConfig.closedLevelFont, closedLevelFont);

        parameter.a = GameConfig.currentLevelFontSize;
        parameter.d = GameConfig.currentLevelColor;
        parameter.h = GameConfig.currentLevelShadowColor;
        parameter.g = GameConfig.currentLevelX;

        BitmapFont currentLevelFont = fontFiles[GameConfig.comboCount].a(parameter);
        fonts.put(GameConfig.currentLevelFont, currentLevelFont);

        parameter.a = GameConfig.completedLevelFontSize;
        parameter.d = GameConfig.completedLevelColor;
        parameter.h = GameConfig.completedLevelShadowColor;
        parameter.g = GameConfig.completedLevelX;

        BitmapFont completedLevelFont = fontFiles[GameConfig.comboCount].a(parameter);
        fonts.put(GameConfig.completedLevelFont, completedLevelFont);

        // The glyph set is just the characters of "0123456789/points", which is enough to draw a
        // score such as "120/500 points".
        parameter.p = "0123456789/points";

        parameter.a = GameConfig.targetReachedFontSize;
        parameter.d = GameConfig.targetReachedColor;
        parameter.h = GameConfig.targetReachedShadowColor;
        parameter.g = GameConfig.targetReachedY;

        BitmapFont targetReachedFont = fontFiles[GameConfig.menuSelected].a(parameter);
        fonts.put(GameConfig.targetReachedFont, targetReachedFont);

        parameter.p = "0123456789/points";

        parameter.a = GameConfig.noMovesFontSize;
        parameter.d = GameConfig.noMovesColor;
        parameter.h = GameConfig.noMovesShadowColor;
        parameter.g = GameConfig.noMovesY;

        BitmapFont outOfMovesFont = fontFiles[GameConfig.noMovesIndex].a(parameter);
        fonts.put(GameConfig.noMovesFont, outOfMovesFont);

        parameter.p = "1234567890";

        parameter.a = GameConfig.upperLayerFontSize;
        parameter.d = GameConfig.upperLayerColor;
        parameter.h = GameConfig.upperLayerShadowColor;
        parameter.g = GameConfig.upperLayerY;

        BitmapFont upperLayerLevelFont = fontFiles[GameConfig.upperLayerIndex].a(parameter);
        fonts.put(GameConfig.upperLayerCurrentLevel, upperLayerLevelFont);

        parameter.p = "1234567890";

        parameter.a = GameConfig.upperLayerTargetFontSize;
        parameter.d = GameConfig.upperLayerTargetColor;
        parameter.h = GameConfig.upperLayerTargetShadowColor;
        parameter.g = GameConfig.upperLayerTargetScale;

        BitmapFont upperLayerTargetFont = fontFiles[GameConfig.upperLayerTargetIndex].a(parameter);
        fonts.put(GameConfig.upperLayerTargetScore, upperLayerTargetFont);

        parameter.p = "1234567890";

        parameter.a = GameConfig.upperLayerScoreFontSize;
        parameter.d = GameConfig.upperLayerScoreColor;
        parameter.h = GameConfig.upperLayerScoreShadowColor;
        parameter.g = GameConfig.upperLayerScoreY;

        BitmapFont upperLayerScoreFont = fontFiles[GameConfig.upperLayerScoreIndex].a(parameter);
        fonts.put(GameConfig.upperLayerCurrentScore, upperLayerScoreFont);

        parameter.p = "1234567890";

        parameter.a = GameConfig.upperLayerWonFontSize;
        parameter.d = GameConfig.upperLayerWonColor;
        parameter.h = GameConfig.upperLayerWonShadowColor;
        parameter.g = GameConfig.upperLayerWonScale;

        BitmapFont upperLayerWonFont = fontFiles[GameConfig.upperLayerWonIndex].a(parameter);
        fonts.put(GameConfig.upperLayerScoreWon, upperLayerWonFont);

        scoreFonts = new BitmapFont[6];
        // Colors and shadowcolors are paired by index, and both arrays need at least as many
        // entries as scoreFonts.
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


        // Every field is reset inside the loop so that each score font differs only in its colour
        // pair.
        for(int i = 0; i < scoreFonts.length; i++) {

            parameter.s = true;
            parameter.a = GameConfig.menuFontSize;
            parameter.d = colors[i];
            parameter.h = shadowcolors[i];
            parameter.g = GameConfig.menuAspect;
            parameter.p = "+0123456789";

            BitmapFont scoreFont = fontFiles[GameConfig.completedLevelIndex].a(parameter);

            scoreFonts[i] = scoreFont;
        }

        // Generators are disposed only after every font has been built; the fonts stay usable
        // after that.
        generator.c();

        for(FreeTypeFontGenerator f : fontFiles) {
            f.c();
        }
    }

    private static void queueTextures(AssetManager manager, TextureLoader.TextureParameter param, String... textureFiles) {
        for (String file : textureFiles) {
            final Class<Texture> type = Texture.class;
            manager.load(file, type, param);
        }
    }

    private static void queueSounds(AssetManager manager, String... soundFiles) {
        for (String file : soundFiles) {
            manager.b(file, Sound.class);
        }
    }

    public static Texture backgroundTexture;

    /**
     * This only queues loading; nothing can be read from the manager until finishLoading runs.
     */
    public static void queueAssets() {
        assetManager = new AssetManager();

        assetManager.b("localized/keys", I18NBundle.class);

        assetManager.b("sprites.atlas", TextureAtlas.class);

        assetManager.b("skin.json", Skin.class);

        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.f = TextureFilter.Linear;
        param.g = TextureFilter.Linear;

        TextureLoader.TextureParameter nearestParam = new TextureLoader.TextureParameter();
        nearestParam.f = TextureFilter.Nearest;
        nearestParam.g = TextureFilter.Nearest;

        // The layer background uses nearest filtering while the background textures queued below
        // use linear filtering.
        queueTextures(assetManager, nearestParam, "layer_background.png");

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

        queueTextures(assetManager, param, BackgroundTextures.getPaths());
    }

    /**
     * Must run after the asset manager has finished loading, since every get below expects its
     * asset to be there.
     */
    public static void finishLoading() {

        Assets.strings = assetManager.a("localized/keys", I18NBundle.class);

        // Fonts are built straight after the bundle is fetched because loadFonts reads from
        // strings.
        loadFonts();

        atlas = assetManager.a("sprites.atlas");

        // flip every region vertically
        for(TextureAtlas.AtlasRegion region : atlas.b){
            // Flipping is applied once per load; running this again on the same atlas would undo
            // it.
            region.a(false, true);
        }

        skin = assetManager.a("skin.json");

        backgroundTexture = assetManager.a("layer_background.png");

        for(TextureAtlas.AtlasRegion region : skin.b.b) {
            region.a(false, true);
        }

        String newPrefix = GameConfig.newPrefix;
        String emptySuffix = GameConfig.emptySuffix;

        // The slots are indexed by Bubble.Group ordinal, so the size has to cover every group that
        // getBubbleRegion maps to.
        bubbleRegions = new o[8];
        bubbleRegions[Bubble.Group.RED.ordinal()] = atlas.a(newPrefix + "red" + emptySuffix);
        bubbleRegions[Bubble.Group.GREEN.ordinal()] = atlas.a(newPrefix + "green" + emptySuffix);
        bubbleRegions[Bubble.Group.BLUE.ordinal()] = atlas.a(newPrefix + "blue" + emptySuffix);
        bubbleRegions[Bubble.Group.CYAN.ordinal()] = atlas.a(newPrefix + "cyan" + emptySuffix);
        bubbleRegions[Bubble.Group.MAGENTA.ordinal()] = atlas.a(newPrefix + "magenta" + emptySuffix);
        bubbleRegions[Bubble.Group.YELLOW.ordinal()] = atlas.a(newPrefix + "yellow" + emptySuffix);
        bubbleRegions[Bubble.Group.ORANGE.ordinal()] = atlas.a(newPrefix + "orange" + emptySuffix);
        bubbleRegions[Bubble.Group.BROWN.ordinal()] = atlas.a(newPrefix + "brown" + emptySuffix);

        stoneRegion = atlas.a("stone");
        bombRegion = atlas.a("bomb");

        BackgroundTextures.load();

        CrossPromotionService.loadTextures();
    }

    /**
     * Fonts are disposed by hand because they were generated, not loaded through the asset
     * manager.
     */
    public static void disposeAssets() {

        for(BitmapFont scoreFont : scoreFonts) {
            scoreFont.c();
        }

        for(BitmapFont font : fonts.values()) {
            font.c();
        }

        // Disposing the manager also releases the atlas, skin and sounds, so the static references
        // are cleared afterwards.
        assetManager.c();
        assetManager = null;

        atlas = null;
        skin = null;
        scoreFonts = null;
        fonts.clear();
    }
}
