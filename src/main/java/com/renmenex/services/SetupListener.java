/*
 * Receives the billing setup result and sets owner.setupDone to true only when the result
 * succeeded and the owner still holds a helper; otherwise it sets false.
 */
package com.renmenex.services;

import android.util.Log;

import com.pop.bubbles.jelly.util.IabHelper;
import com.pop.bubbles.jelly.util.IabResult;

final class SetupListener implements IabHelper.OnSetupFinishedListener {

    final PurchaseServiceImpl owner;

    SetupListener(PurchaseServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onSetupFinished(IabResult result) {
        Log.d("PurchaseServiceImpl", "Setup finished.");
        if (!result.isSuccess()) {
            owner.setupDone = false;
        } else if (owner.helper == null) {
            owner.setupDone = false;
        } else {
            owner.setupDone = true;
        }
    }
}
