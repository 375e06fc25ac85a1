/*
 * Turns an IabHelper purchase result into PurchaseService callbacks. Failures go to onFailure
 * unless the response is -1005. Success goes to onSuccess only when the purchased sku equals the
 * requested item id.
 */
package com.renmenex.services;

import com.renmenex.popper.services.PurchaseService;
import com.pop.bubbles.jelly.util.IabHelper;
import com.pop.bubbles.jelly.util.IabResult;
import com.pop.bubbles.jelly.util.Purchase;

final class PurchaseFinishedListener implements IabHelper.OnPurchaseFinishedListener {

    final PurchaseServiceImpl owner;
    final PurchaseService.PurchaseCallback callback;
    final PurchaseService.PurchaseItems items;

    PurchaseFinishedListener(PurchaseServiceImpl owner, PurchaseService.PurchaseCallback callback, PurchaseService.PurchaseItems items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onPurchaseFinished(IabResult iabResult, Purchase purchase) {
        PurchaseService.PurchaseResult result = new PurchaseService.PurchaseResult(iabResult.response,iabResult.message);
        boolean failed = !iabResult.isSuccess() ? true : false;

        if (failed) {
            // A -1005 failure triggers no callback at all, so the caller hears neither onFailure
            // nor onSuccess.
            if(iabResult.response != -1005) {
                callback.onFailure(result);
            }

        } else {
            // A successful purchase of a different sku also produces no callback.
            if (purchase.sku.equals(items.itemId)) {
                callback.onSuccess();
            }
        }
    }
}
