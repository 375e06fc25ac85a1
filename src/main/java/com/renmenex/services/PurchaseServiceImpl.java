/*
 * Connects the game's purchase service to IabHelper. The constructor runs billing setup inline,
 * binding the billing service with a SetupListener as callback. purchase refuses until that
 * listener has set setupDone, then posts a PurchaseFlowRunnable to the UI thread. dispose unbinds
 * from the service and drops the helper, so any later purchase fails at once. pause and resume do
 * nothing.
 */
package com.renmenex.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.renmenex.popper.services.PurchaseService;
import com.pop.bubbles.jelly.util.BillingServiceConnection;
import com.pop.bubbles.jelly.util.IabHelper;
import com.pop.bubbles.jelly.util.IabResult;

import java.util.List;

public final class PurchaseServiceImpl implements com.badlogic.gdx.LifecycleListener, PurchaseService.PurchaseHandler {

    public IabHelper helper;
    /**
     * Written by SetupListener; stays false until setup reports success, so purchases made before
     * then fail.
     */
    boolean setupDone;
    Activity activity;

    public PurchaseServiceImpl(Activity activity) {
        this.activity = activity;
        this.helper = new IabHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        com.badlogic.gdx.Gdx.app.debug("AndroidPurchaseServiceImpl", "mHelper.startSetup" );

        // start the in-app billing setup
        IabHelper iabHelper = this.helper;
        IabHelper.OnSetupFinishedListener setupListener = new SetupListener(this);
        iabHelper.checkNotDisposed();
        if (iabHelper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        iabHelper.logDebug("Starting in-app billing setup.");
        iabHelper.serviceConnection = new BillingServiceConnection(iabHelper, setupListener);
        // The bind intent is limited to the store package, and queryIntentServices confirms
        // something resolves before binding.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = iabHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services != null && !services.isEmpty()) {
            // Binding is asynchronous; BillingServiceConnection was given the setup listener, so
            // setupDone changes only once it reports back.
            iabHelper.context.bindService(serviceIntent, iabHelper.serviceConnection, Context.BIND_AUTO_CREATE);
            iabHelper.serviceBound = true;
        } else {
            // With no resolving service, setup fails synchronously with response 3 and
            // SetupListener leaves setupDone false.
            setupListener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void purchase(PurchaseService.PurchaseItems purchaseItems, PurchaseService.PurchaseCallback callback) {

        // Not ready or already disposed: the failure is reported on the calling thread and no flow
        // is posted.
        if(!this.setupDone || this.helper == null) {
            callback.onFailure(new PurchaseService.PurchaseResult(-696696696,"PURCHASE_SERVICE_NOT_INITIALIZED"));
            return;
        }

        // create purchase finished listener
        PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this,callback,purchaseItems);
        // Each purchase gets its own finished-listener bound to this callback and item, and the
        // flow runs on the UI thread.
        this.activity.runOnUiThread(new PurchaseFlowRunnable(this,purchaseItems, purchaseFinishedListener,callback));
    }

    @Override
    public final void resume() {

    }

    @Override
    public final void dispose() {
        if (this.helper != null) {
            // dispose the helper and unbind from the billing service
            IabHelper iabHelper = this.helper;
            iabHelper.logDebug("Disposing.");
            // Marks the helper not set up and unbinds only when a context exists and the service
            // was bound. It then marks the helper disposed and drops its references.
            iabHelper.setupDone = false;
            if (iabHelper.serviceConnection != null) {
                iabHelper.logDebug("Unbinding from service.");
                if (iabHelper.context != null && iabHelper.serviceBound) {
                    iabHelper.context.unbindService(iabHelper.serviceConnection);
                }
            }
            iabHelper.disposed = true;
            iabHelper.context = null;
            iabHelper.serviceConnection = null;
            iabHelper.service = null;
            iabHelper.purchaseListener = null;
        }
        // A null helper makes later purchase calls fail immediately and makes a second dispose
        // skip the block.
        this.helper = null;
    }

}
