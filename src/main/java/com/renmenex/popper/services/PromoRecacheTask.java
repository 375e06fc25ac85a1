/*
 * Timer task that requests a fresh promo config when the cache interval set by applyConfig runs
 * out.
 */
package com.renmenex.popper.services;

import java.util.TimerTask;

final class PromoRecacheTask extends TimerTask {
    @Override
    public final void run() {
        CrossPromotionService.fetchConfig();
    }
}
