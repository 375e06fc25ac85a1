/*
 * Rating request popup on the medium panel. buildContent may draw a title, either a localized
 * image chosen by language or three localized text labels, and may add a stars image. It always
 * adds rate, later and never buttons wired to their click listeners. Everything goes into one
 * group, so the never listener can remove it and rebuild it. show displays the popup when called
 * with a null event. It also shows it when the EventData count is a multiple of the request
 * interval and the never flag is not set.
 */
package com.renmenex.popper.popups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renmenex.popper.Assets;
import com.renmenex.popper.GameConfig;
import com.renmenex.popper.GamePrefs;
import com.renmenex.popper.gui.ButtonFactory;
import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.DeviceInfo;
import com.renmenex.popper.services.LocaleRotator;
import com.renmenex.popper.hud.Hud;
import com.renmenex.util.events.BaseEvent;
import com.renmenex.util.events.EventData;

public final class RatePopup extends MediumPopup {
    public RatePopup(final Hud hud) {
        super(hud);
    }

    @Override
    protected final void buildContent(final Group content) {
        final Group group = new Group();
        // With rateTextEnabled false, only the three buttons are built.
        if (GameConfig.rateTextEnabled) {
            // The language is the part of the locale string before the first underscore; pt_BR
            // gives pt.
            final String currentLanguage = LocaleRotator.getCurrentLocale().toString().split("_")[0];
            // English is the fallback for any language not matched below.
            String titleRegionPath = "rate/text/english";
            if (currentLanguage.equals("ru")) {
                titleRegionPath = "rate/text/russian";
            } else if (currentLanguage.equals("es")) {
                titleRegionPath = "rate/text/spanish";
            } else if (currentLanguage.equals("de")) {
                titleRegionPath = "rate/text/german";
            } else if (currentLanguage.equals("pt")) {
                titleRegionPath = "rate/text/portuguese";
            } else if (currentLanguage.equals("fr")) {
                titleRegionPath = "rate/text/french";
            } else if (currentLanguage.equals("it")) {
                titleRegionPath = "rate/text/italian";
            } else if (currentLanguage.equals("tr")) {
                titleRegionPath = "rate/text/turkish";
            } else if (currentLanguage.equals("ar")) {
                titleRegionPath = "rate/text/arabic";
            } else if (currentLanguage.equals("th")) {
                titleRegionPath = "rate/text/thai";
            } else if (currentLanguage.equals("bg")) {
                titleRegionPath = "rate/text/bulgarian";
            } else if (currentLanguage.equals("hr")) {
                titleRegionPath = "rate/text/croatian";
            } else if (currentLanguage.equals("cs")) {
                titleRegionPath = "rate/text/czech";
            } else if (currentLanguage.equals("nl")) {
                titleRegionPath = "rate/text/dutch";
            } else if (currentLanguage.equals("el")) {
                titleRegionPath = "rate/text/greek";
            } else if (currentLanguage.equals("ja")) {
                titleRegionPath = "rate/text/japanese";
            } else if (currentLanguage.equals("hi")) {
                titleRegionPath = "rate/text/hindi";
            } else if (currentLanguage.equals("hu")) {
                titleRegionPath = "rate/text/hungarian";
            } else if (currentLanguage.equals("ko")) {
                titleRegionPath = "rate/text/korean";
            } else if (currentLanguage.equals("pl")) {
                titleRegionPath = "rate/text/polish";
            } else if (currentLanguage.equals("zh")) {
                // zh maps to chinese-s whatever the region, because only the language part is
                // compared.
                titleRegionPath = "rate/text/chinese-s";
            } else if (currentLanguage.equals("ro")) {
                titleRegionPath = "rate/text/romanian";
            } else if (currentLanguage.equals("sr")) {
                titleRegionPath = "rate/text/serbian";
            } else if (currentLanguage.equals("sv")) {
                titleRegionPath = "rate/text/swedish";
            } else if (currentLanguage.equals("vi")) {
                titleRegionPath = "rate/text/vietnamese";
            }
            // findRegion returns null when the atlas lacks the region, which sends this to the
            // text fallback below.
            final com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion titleRegion = Assets.skin.getAtlas().findRegion(titleRegionPath);
            boolean titleOk = false;
            if (titleRegion != null) {
                Image title = new Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(titleRegion));
                // Centered horizontally on the panel width that the constructor read from the
                // panel region.
                title.setPosition(super.getContentWidth() / 2.0F - title.getWidth() / 2.0F, GameConfig.rateTitleY);
                group.addActor(title);
                titleOk = true;
            }
            if (!titleOk) {
                String wellDone;
                String line1;
                String line2;
                int wellDoneY0Add = 0;
                int line1Y0Add = 0;
                int line2Y0Add = 0;
                try {
                    // A missing text key makes I18NBundle.get throw, which replaces all three
                    // lines with the English defaults.
                    wellDone = Assets.strings.get("wellDone");
                    line1 = Assets.strings.get("rateRequestLine1");
                    line2 = Assets.strings.get("rateRequestLine2");
                    // The Y offsets are localized strings too; one that is missing or not an
                    // integer also gives the default text, with the offsets not read left at 0.
                    wellDoneY0Add = Integer.parseInt(Assets.strings.get("wellDoneY0Add"));
                    line1Y0Add = Integer.parseInt(Assets.strings.get("rateRequestLine1Y0Add"));
                    line2Y0Add = Integer.parseInt(Assets.strings.get("rateRequestLine2Y0Add"));
                } catch (Exception e) {
                    wellDone = "Well Done!";
                    line1 = "Like the game?";
                    line2 = "Please rate it";
                    Breadcrumbs.log("failed reading localized strings, putting default strings");
                    Breadcrumbs.logError(e);
                    // On a desktop app in test mode the failure is rethrown after logging, so a
                    // missing translation stops the app instead of falling back.
                    if (com.badlogic.gdx.Gdx.app.getType() == Application.ApplicationType.Desktop && DeviceInfo.isTestModeActive()) {
                        throw new RuntimeException("failed reading localized strings", e);
                    }
                }
                final float popupWidth = super.getContentWidth();
                // Each line uses its own font from messageFonts, indices 0 to 2, and its own
                // color.
                Label.LabelStyle wellDoneFontStyle = new Label.LabelStyle(Assets.messageFonts[0], GameConfig.highlightColor);
                Label wellDoneText = new Label(wellDone, wellDoneFontStyle);
                // Each label is centered on the panel width and placed at its configured Y plus
                // the localized offset; wellDoneY 400 with offset -10 gives 390.
                wellDoneText.setPosition(popupWidth / 2 - wellDoneText.getWidth() / 2,
                        GameConfig.wellDoneY + wellDoneY0Add);
                Label.LabelStyle line1FontStyle = new Label.LabelStyle(Assets.messageFonts[1], GameConfig.neutralColor);
                Label line1Text = new Label(line1, line1FontStyle);
                line1Text.setPosition(popupWidth / 2 - line1Text.getWidth() / 2,
                        GameConfig.rateLine1Y + line1Y0Add);
                Label.LabelStyle line2FontStyle = new Label.LabelStyle(Assets.messageFonts[2], GameConfig.secondaryColor);
                Label line2Text = new Label(line2, line2FontStyle);
                line2Text.setPosition(popupWidth / 2 - line2Text.getWidth() / 2,
                        GameConfig.rateLine2Y + line2Y0Add);
                group.addActor(wellDoneText);
                group.addActor(line1Text);
                group.addActor(line2Text);
            }
            // The stars image is optional and fixed at 105, 275 in the panel's coordinates.
            if (Assets.skin.getAtlas().findRegion("rate/stars") != null) {
                Image starsImage = new Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(Assets.skin.getAtlas().findRegion("rate/stars")));
                starsImage.setPosition(105.0f, 275.0f);
                group.addActor(starsImage);
            }
        }

        // The buttons are added in every case, so a popup without a title still offers all three
        // choices.
        Image rateUsButton = ButtonFactory.createButton("rate/rate-us-btn", GameConfig.rateUsButtonX, GameConfig.rateUsButtonY);
        rateUsButton.addListener(new RateUsClickListener(this));
        Image laterButton = ButtonFactory.createButton("rate/later-btn", GameConfig.laterButtonX, GameConfig.laterButtonY);
        laterButton.addListener(new RateLaterClickListener(this));
        Image neverButton = ButtonFactory.createButton("rate/never-btn", GameConfig.neverButtonX, GameConfig.neverButtonY);
        // The never listener receives both the inner group and the outer content, which it needs
        // to rebuild in test mode.
        neverButton.addListener(new RateNeverClickListener(this, group, content));
        group.addActor(rateUsButton);
        group.addActor(laterButton);
        group.addActor(neverButton);
        // Only this one group is attached to content. Removing it clears everything built here but
        // leaves the panel image and close button.
        content.addActor(group);
    }

    @Override
    public final void show(final BaseEvent event) {
        // A null event shows the popup without checking the interval or the never flag.
        if (event == null) {
            super.show(event);
        } else if (event instanceof EventData && ((EventData) event).getCount() % GameConfig.rateRequestInterval == 0 &&
                !GamePrefs.isNeverRateRequest()) {
            super.show(event);
        }
    }
}
