/*
 * Holds the game's tunable settings as public static mutable fields with no methods, so any code
 * can read or overwrite them while the game runs. Some fields are initialised from other fields.
 * That copy happens once, in declaration order, when the class initialises. A field that copies
 * one declared below it would read zero or null instead. Colour fields either point at libgdx's
 * shared Color constants or hold their own instances.
 */
package com.renmenex.popper;

import com.badlogic.gdx.graphics.Color;

// Static configuration values of the game
public final class GameConfig {

    // Application name prefixed to paths
    public static String appPrefix = "Popper_";

    public static String emptySuffix = "";

    public static String newPrefix = "new_";

    // Type of advertising to use
    public static String adProvider = "admob";

    /**
     * An array reference is shared, so writing into an element changes it for every reader.
     */
    public static String[] adIds = new String[]{"admob"};

    public static String[] adVideoIds = new String[]{
            "admob_int_video",
            "admob"
    };

    /**
     * A plain limit that is independent of ShapeTable's level count used by GameProperties.
     */
    public static int maxLevels = 40;

    public static boolean debugMode = false;
    public static boolean showFps = false;
    public static boolean adLoadingScreenEnabled = true;

    public static float adShowDelay = 0.6f;

    /**
     * Together with referenceHeight, this is the base size from which boardBottom and boardSize
     * are derived.
     */
    public static float referenceWidth = 480.0f;
    public static float referenceHeight = 800.0f;

    public static float popRate = 20.0f;

    // Default share URL
    public static String shareUrl = "http://share.example";

    public static boolean crossPromotionEnabled = true;

    // Array of fonts to be used in game
    public static String[] fontFiles = new String[]{"neon.ttf"};

    // Base color tint
    public static float tintRed = 0.83137256f;
    public static float tintGreen = 0.8235294f;
    public static float tintBlue = 0.9882353f;

    public static boolean rainEnabled = false;
    public static boolean buttonPulseEnabled = false;
    public static boolean adsButtonEnabled = true;
    public static boolean exitShareEnabled = true;
    public static boolean rateButtonEnabled = true;

    /**
     * rows and columns are independent fields, and neither derived value here reads them.
     */
    public static int rows = 10;
    public static int columns = 10;

    /**
     * 800 - 200 = 600, worked out once at class load; later changes to referenceHeight do not move
     * it.
     */
    public static float boardBottom = GameConfig.referenceHeight - 200;
    /**
     * 480 - 40 = 440, fixed at class load like boardBottom.
     */
    public static float boardSize = GameConfig.referenceWidth - 40;

    public static float scoreMultiplier = 5.0f;

    /**
     * rateButtonX copies this value at class load, so both buttons share x = 0 unless one of them
     * is reassigned.
     */
    public static float adsButtonX = 0;

    public static float adsButtonY = 240;
    /**
     * Copies adsButtonX, so this starts at 0.
     */
    public static float rateButtonX = adsButtonX;

    /**
     * Sits 120 below adsButtonY (240), in the same column.
     */
    public static float rateButtonY = 120;

    public static float shareButtonX = 25;

    public static float shareButtonY = 10;

    /**
     * Shares its y of 10 with the share button, which sits at x = 25.
     */
    public static float audioButtonX = 370;
    public static float audioButtonY = 10;
    public static float mapFlingTime = 0.5f;
    public static int maxLevelIcons = 100;
    public static float comingSoonOffsetX = 0;

    public static float comingSoonY = 0;

    public static float levelOffsetX = 0;

    public static float levelOffsetY = 0;

    public static int levelFontIndex = 0;

    public static float titleOffsetX = 0;

    public static float titleOffsetY = 0;

    public static float buttonOffsetX = 0;

    public static float buttonOffsetY = 0;

    public static String closedLevelFont = "CLOSED_LEVEL_FONT";

    public static int closedLevelFontSize = 22;
    /**
     * Color.WHITE and Color.BLACK are libgdx's shared mutable instances, so calling set on one of
     * these fields would recolour every user of that constant. Replace the field rather than
     * changing it in place.
     */
    public static Color closedLevelColor = Color.WHITE;
    public static Color closedLevelShadowColor = Color.BLACK;
    public static float closedLevelBorderWidth = 0;
    public static float closedLevelY = 0;

    public static float closedLevelWidth = 0;
    public static float closedLevelHeight = 0;
    public static float closedLevelPadding = 0;
    // The map's level labels use the level fonts above, centered on the icon.
    public static String closedLabelFont = GameConfig.closedLevelFont;
    public static float closedLabelOffsetX = 0;
    public static float closedLabelOffsetY = 0;
    public static float closedIconX = 0;
    public static float closedIconY = 0;
    public static String currentLevelFont = "CURRENT_LEVEL_FONT";

    public static int currentLevelFontSize = 22;
    public static Color currentLevelColor = Color.WHITE;
    public static Color currentLevelShadowColor = Color.BLACK;
    public static float currentLevelBorderWidth = 0;
    public static float currentLevelY = 0;
    public static float currentLevelWidth = 0;
    public static float currentLevelHeight = 0;
    public static float currentLevelPadding = 0;
    /**
     * Copies the string key "CURRENT_LEVEL_FONT" at load; reassigning currentLevelFont later
     * leaves this unchanged.
     */
    public static String currentLabelFont = GameConfig.currentLevelFont;
    public static float currentLabelOffsetX = 0;
    public static float currentLabelOffsetY = 0;
    public static float currentIconX = 0;
    public static float currentIconY = 0;
    public static String completedLevelFont = "COMPLETED_LEVEL_FONT";
    public static int completedLevelFontSize = 22;
    public static Color completedLevelColor = Color.WHITE;
    public static Color completedLevelShadowColor = Color.BLACK;
    public static float completedLevelBorderWidth = 0;
    /**
     * Copies completedLevelFont's key once, in the same way as the closed and current label fonts
     * above.
     */
    public static String completedLabelFont = GameConfig.completedLevelFont;
    public static float completedLabelOffsetX = 0;
    public static float completedLabelOffsetY = 0;
    public static float completedIconX = 0;
    public static float completedIconY = 0;
    public static int scoreFontIndex = 0;
    public static int scoreFontSize = 21;
    public static float scoreBorderWidth = 3.2f;
    public static float undoButtonX = 320;
    /**
     * nextButtonY and replayButtonY copy this value at load, so all three buttons share one row;
     * changing this field at run time moves only the undo button.
     */
    public static float undoButtonY = 630;
    public static float nextButtonX = 167;
    /**
     * Same as undoButtonY, 630, copied at class load.
     */
    public static float nextButtonY = GameConfig.undoButtonY;

    public static float replayButtonX = 30;

    /**
     * Also 630, copied from undoButtonY at class load.
     */
    public static float replayButtonY = GameConfig.undoButtonY;
    public static float completedTitleOffsetX = 0;
    public static float completedTitleY = 200;
    public static float trophyOffsetX = 0;
    public static float trophyY = 300;
    public static float failedTitleOffsetX = 0;
    public static float failedTitleY = 300;
    public static float targetGroupOffsetX = 0;
    public static float targetGroupY = 300;
    public static float targetCounterOffsetX = 0;
    public static float targetCounterOffsetY = 5;

    public static int targetReachedIndex = 0;
    public static String targetReachedFont = "TARGET_REACHED_FONT";

    public static int targetReachedFontSize = 22;
    public static Color targetReachedColor = Color.WHITE;
    public static Color targetReachedShadowColor = Color.BLACK;

    public static float targetReachedBorderWidth = 0;
    public static String noMovesFont = "NO_MOVES_FONT";

    public static int noMovesIndex = 0;

    public static int noMovesFontSize = 22;
    public static Color noMovesColor = Color.WHITE;
    public static Color noMovesShadowColor = Color.BLACK;

    public static float noMovesBorderWidth = 0;
    public static float noMovesInsetHeight = 10;
    public static float noMovesTableOffsetX = 10;
    public static float noMovesTableY = 230;

    /**
     * A negative value is allowed here.
     */
    public static float hudBackgroundY = -50;

    public static float hudLabelY = 40;

    /**
     * levelLabelX, targetLabelX and scoreLabelX share hudLabelY and differ only in x: 83, 240 and
     * 391.
     */
    public static float levelLabelX = 83;

    public static float targetLabelX = 240;

    public static float scoreLabelX = 391;
    public static String upperLayerCurrentLevel = "UPPER_LAYER_CURRENT_LEVEL";
    public static int upperLayerIndex = 0;
    public static int upperLayerFontSize = 28;
    public static float upperLayerBorderWidth = 0;

    /**
     * Each new Color is its own instance, so changing this one does not affect
     * upperLayerScoreColor, even though the two hold equal components.
     */
    public static Color upperLayerColor = new Color(
            0.21960784f,
            0.24313726f,
            0.36862746f,
            1);
    /**
     * upperLayerTargetShadowColor and upperLayerWonShadowColor hold the same components but are
     * separate objects, so each can be changed on its own.
     */
    public static Color upperLayerShadowColor = new Color(
            0.27450982f,
            0.25490198f,
            0.4862745f,
            1);
    public static String upperLayerTargetScore = "UPPER_LAYER_TARGET_SCORE";

    public static int upperLayerTargetIndex = 0;
    public static int upperLayerTargetFontSize = 36;
    public static float upperLayerTargetBorderWidth = 1.0f;
    public static Color upperLayerTargetColor = Color.WHITE;
    public static Color upperLayerTargetShadowColor = new Color(
            0.27450982f,
            0.25490198f,
            0.4862745f,
            1);
    public static String upperLayerCurrentScore = "UPPER_LAYER_CURRENT_SCORE";

    public static int upperLayerScoreIndex = 0;
    public static int upperLayerScoreFontSize = 28;
    public static float upperLayerScoreBorderWidth = 0;
    /**
     * upperLayerScoreShadowColor is a separate instance with the same components as this colour.
     */
    public static Color upperLayerScoreColor = new Color(
            0.21960784f,
            0.24313726f,
            0.36862746f,
            1);
    public static Color upperLayerScoreShadowColor = new Color(
            0.21960784f,
            0.24313726f,
            0.36862746f,
            1);
    public static String upperLayerScoreWon = "UPPER_LAYER_CURRENT_SCORE_WON";
    public static int upperLayerWonIndex = 0;

    public static int upperLayerWonFontSize = 28;
    public static float upperLayerWonBorderWidth = 1.0f;
    public static Color upperLayerWonColor = Color.WHITE;
    public static Color upperLayerWonShadowColor = new Color(
            0.27450982f,
            0.25490198f,
            0.4862745f,
            1);

    public static boolean rateTextEnabled = true;
    public static int rateRequestInterval = 30;

    /**
     * laterButtonX and neverButtonX copy this value once. The three buttons form a column at x =
     * 170, with y values 350, 430 and 510, 80 apart.
     */
    public static float rateUsButtonX = 170;

    public static float rateUsButtonY = 350;


    /**
     * Copies rateUsButtonX, so this is 170.
     */
    public static float laterButtonX = GameConfig.rateUsButtonX;
    public static float laterButtonY = 430;
    /**
     * Copies rateUsButtonX, so this is 170.
     */
    public static float neverButtonX = GameConfig.rateUsButtonX;
    public static float neverButtonY = 510;
    public static float rateTitleY = 35;
    public static float wellDoneY = 50;
    /**
     * highlightColor and highlightShadowColor are separate new instances, so changing one does not
     * affect the other.
     */
    public static Color highlightColor = new Color(
            0.9843137f,
            0.85490197f,
            0.5176471f,
            1);
    public static int highlightFontSize = 60;
    public static float highlightBorderWidth = 2.0f;
    public static Color highlightShadowColor = new Color(
            0.9098039f,
            0.6784314f,
            0.07058824f,
            1);

    public static float rateLine1Y = 155;
    /**
     * secondaryColor below is a separate instance with equal components, so the two lines can be
     * recoloured independently.
     */
    public static Color neutralColor = new Color(
            0.7607843f,
            0.7490196f,
            0.8901961f,
            1);

    public static int neutralFontSize = 34;
    public static float neutralBorderWidth = 1.0f;
    public static Color neutralShadowColor = Color.BLACK;

    public static float rateLine2Y = 215;
    public static Color secondaryColor = new Color(
            0.7607843f,
            0.7490196f,
            0.8901961f,
            1);

    public static int secondaryFontSize = 34;
    public static float secondaryBorderWidth = 1.0f;
    public static Color secondaryShadowColor = Color.BLACK;

    public static boolean exitDialogEnabled = true;

    /**
     * The yes button at x = 50 and this button share the row y = 650, because yesButtonY is copied
     * from noButtonY.
     */
    public static float noButtonX = 290;
    public static float noButtonY = 650;

    public static float yesButtonX = 50;
    /**
     * Copies noButtonY, 650, at class load; later changes to noButtonY do not carry over.
     */
    public static float yesButtonY = GameConfig.noButtonY;

    public static boolean exitPromoEnabled = true;

    public static float exitPromoScale = 0.8f;


    public static float exitPromoY = 300;

    /**
     * Read together with minGamesBetweenAds below; the two are different values, 2 and 3.
     */
    public static int minAdLevel = 2;

    /**
     * Plain counter threshold; nothing in this class ties it to minAdLevel.
     */
    public static int minGamesBetweenAds = 3;
    public static int minRestartMoves = 10;
    public static int promoMargin = 10;
}
