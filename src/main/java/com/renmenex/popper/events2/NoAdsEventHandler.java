/*
 * Handler returned by build() without properties: events still pass through dispatchEvent and
 * update eventCounter, but handleEvent does nothing, so no ads or ad events result.
 */
package com.renmenex.popper.events2;

import com.renmenex.util.events.PooledEvent;

final class NoAdsEventHandler extends GameEventHandler {
    final Builder builder;

    NoAdsEventHandler(Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onEvent(Object data) {
        super.dispatchEvent((PooledEvent)data);
    }

    @Override
    public void handleEvent(PooledEvent event) {
    }
}
