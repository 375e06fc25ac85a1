package com.renmenex.popper.services;

final class PromoConfigTask implements Runnable {

    final PromoHttpListener owner;
    final String body;

    PromoConfigTask(PromoHttpListener owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public final void run() {
        // Applies the config on the render thread; a body that is not JSON reaches failed().
        try {
            CrossPromotionService.applyConfig(body);
        } catch (Exception e) {
            // Any exception from applyConfig, not just bad JSON, goes to failed and is not
            // rethrown.
            owner.failed(e);
        }
    }
}
