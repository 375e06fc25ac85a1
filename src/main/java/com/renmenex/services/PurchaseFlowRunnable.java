/*
 * Launches one purchase on the UI thread after PurchaseServiceImpl.purchase posts it. It drives
 * IabHelper's fields directly: it claims the helper's async slot, asks the bound billing service
 * for a buy intent and then takes one of two paths. It either starts that intent for result with
 * request code 10001, or reports an IabResult failure with a null purchase to the listener. The
 * helper's asyncInProgress, asyncOperation, requestCode, purchaseListener and purchasingItemType
 * are shared with the helper's other operations.
 */
package com.renmenex.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.renmenex.popper.services.Breadcrumbs;
import com.renmenex.popper.services.PurchaseService;
import com.pop.bubbles.jelly.util.IabHelper;
import com.pop.bubbles.jelly.util.IabResult;

import java.util.UUID;

final class PurchaseFlowRunnable implements Runnable {

    final PurchaseServiceImpl owner;
    final PurchaseService.PurchaseItems items;
    final IabHelper.OnPurchaseFinishedListener listener;
    final PurchaseService.PurchaseCallback callback;

    PurchaseFlowRunnable(PurchaseServiceImpl owner, PurchaseService.PurchaseItems items, IabHelper.OnPurchaseFinishedListener listener,PurchaseService.PurchaseCallback callback) {
        this.owner = owner;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // A pending helper operation fails the purchase at once with -1011 and a short toast
        // instead of starting a second flow.
        Boolean mAsyncInProgress = owner.helper.asyncInProgress;
        if (mAsyncInProgress) {
            Breadcrumbs.log("buyItem");
            Breadcrumbs.logError(new IllegalStateException("AsyncInProgress"));
            callback.onFailure(new PurchaseService.PurchaseResult(-1011,"AsyncInProgress"));
            Toast.makeText(owner.activity, "Loading, Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
        } else {
            IabHelper iabHelper = owner.helper;
            Activity act = owner.activity;
            String skuToPurchase = items.itemId;
            IabHelper.OnPurchaseFinishedListener purchaseFinishedListener = listener;

            // A fresh random developer payload is made for each purchase and sent with the
            // buy-intent request.
            String payload = UUID.randomUUID().toString();

            //item type to use for this product
            final String itemType = "inapp";

            // Both helper checks run before the async slot is claimed, so a failed check leaves
            // the helper's state untouched.
            iabHelper.checkNotDisposed();

            iabHelper.checkSetupDone("launchPurchaseFlow");
            if (iabHelper.asyncInProgress) {
                throw new IllegalStateException("Can't start async operation (launchPurchaseFlow) because another async operation(" + iabHelper.asyncOperation + ") is in progress.");
            }
            // Claims the async slot. The error-response and exception branches below release it
            // with flagEndAsync, while a launched intent leaves it set for the purchase result.
            iabHelper.asyncOperation = "launchPurchaseFlow";
            iabHelper.asyncInProgress = true;
            iabHelper.logDebug("Starting async operation: " + "launchPurchaseFlow");
            // Subscription purchases are refused with -1009 when the helper reports no
            // subscription support.
            if (itemType.equals("subs") && !iabHelper.subscriptionsSupported) {
                IabResult result = new IabResult(-1009, "Subscriptions are not available.");
                if (purchaseFinishedListener != null) {
                    purchaseFinishedListener.onPurchaseFinished(result, null);
                }
            } else {
                try {
                    iabHelper.logDebug("Constructing buy intent for " + skuToPurchase + ", item type: " + itemType);
                    Bundle buyIntentBundle = iabHelper.service.getBuyIntent(3, iabHelper.context.getPackageName(), skuToPurchase, itemType, payload);
                    // RESPONSE_CODE may be absent, Integer or Long. Absent counts as 0, a Long is
                    // narrowed to int (Long 7 gives 7), and any other type throws
                    // RuntimeException.
                    Object responseCode = buyIntentBundle.get("RESPONSE_CODE");
                    int response;
                    if (responseCode == null) {
                        iabHelper.logDebug("Bundle with null response code, assuming OK (known issue)");
                        response = 0;
                    } else if (responseCode instanceof Integer) {
                        response = (Integer) responseCode;
                    } else {
                        if (!(responseCode instanceof Long)) {
                            iabHelper.logError("Unexpected type for bundle response code.");
                            iabHelper.logError(responseCode.getClass().getName());
                            throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
                        }
                        response = (int) ((Long) responseCode).longValue();
                    }
                    // Any non-zero response releases the slot and reports IabResult(response,
                    // "Unable to buy item"), which PurchaseFinishedListener treats as a failure.
                    if (response != 0) {
                        iabHelper.logError("Unable to buy item, Error response: " + IabHelper.getResponseDesc(response));
                        iabHelper.flagEndAsync();
                        IabResult result = new IabResult(response, "Unable to buy item");
                        if (purchaseFinishedListener != null) {
                            purchaseFinishedListener.onPurchaseFinished(result, null);
                        }
                    } else {
                        PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                        iabHelper.logDebug("Launching buy intent for " + skuToPurchase + ". Request code: 10001");
                        // Request code, listener and item type are recorded on the helper before
                        // the intent starts, so they are in place when the result for request code
                        // 10001 comes back.
                        iabHelper.requestCode = 10001;
                        iabHelper.purchaseListener = purchaseFinishedListener;
                        iabHelper.purchasingItemType = itemType;
                        // The three trailing zeros are the flagsMask, flagsValues and extraFlags
                        // arguments of startIntentSenderForResult.
                        act.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
                    }
                } catch (IntentSender.SendIntentException e) {
                    // A send failure maps to -1004 and a remote failure to -1001; both release the
                    // slot and notify the listener with a null purchase.
                    iabHelper.logError("SendIntentException while launching purchase flow for sku " + skuToPurchase);
                    e.printStackTrace();
                    iabHelper.flagEndAsync();
                    IabResult result = new IabResult(-1004, "Failed to send intent.");
                    if (purchaseFinishedListener != null) {
                        purchaseFinishedListener.onPurchaseFinished(result, null);
                    }
                } catch (RemoteException e) {
                    iabHelper.logError("RemoteException while launching purchase flow for sku " + skuToPurchase);
                    e.printStackTrace();
                    iabHelper.flagEndAsync();
                    IabResult result = new IabResult(-1001, "Remote exception while starting purchase flow");
                    if (purchaseFinishedListener != null) {
                        purchaseFinishedListener.onPurchaseFinished(result, null);
                    }
                }
            }
        }
    }
}
