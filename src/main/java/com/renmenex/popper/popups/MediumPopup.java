/*
 * Base for fixed-size popups that always use the popups/medium-bg atlas region as the panel image.
 */
package com.renmenex.popper.popups;

import com.renmenex.popper.hud.Hud;

abstract class MediumPopup extends PredefinedSizePopup {
    public final String name2;

    MediumPopup(final Hud hud) {
        super(hud, "popups/medium-bg");
        this.name2 = "MediumPopup";
    }
}
