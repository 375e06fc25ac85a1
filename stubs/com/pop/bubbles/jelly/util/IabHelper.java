// Stand-in for the in-app billing helper class IabHelper (cannot be had here): only the members this project calls.
// The project's own code runs setup, purchase and disposal on these fields; with no billing service on the device
// setup reports unavailable, so nothing is ever paid.
package com.pop.bubbles.jelly.util;

import android.content.Context;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

/**
 * State of the in-app billing helper.
 */
public final class IabHelper {

    public boolean setupDone = false;
    public boolean disposed = false;
    public boolean subscriptionsSupported = false;
    public boolean asyncInProgress = false;
    public String asyncOperation = "";
    public Context context;
    public IInAppBillingService service;
    public BillingServiceConnection serviceConnection;
    public boolean serviceBound = false;
    public int requestCode;
    public String purchasingItemType;
    public OnPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // base64PublicKey is ignored, unlike the sample IabHelper, which keeps it to verify
        // purchase signatures.
        this.context = context.getApplicationContext();
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void logDebug(String msg) {
        Log.d("IabHelper", msg);
    }

    public void logError(String msg) {
        Log.e("IabHelper", "In-app billing error: " + msg);
    }

    // text for a billing response code (0..8) or a helper result code (-1001..-1011)
    public static String getResponseDesc(int code) {
        // The sample's texts carry a code prefix, such as "3:Billing Unavailable"; these texts
        // have none.
        String[] billingMsgs = {"OK", "User Canceled", "Unknown", "Billing Unavailable", "Item unavailable",
                "Developer Error", "Error", "Item Already Owned", "Item not owned"};
        String[] helperMsgs = {"OK", "Remote exception during initialization", "Bad response received",
                "Purchase signature verification failed", "Send intent failed", "User cancelled", "Unknown purchase response",
                "Missing token", "Unknown error", "Subscriptions not available", "Invalid consumption attempt",
                "Async operation in progress"};
        if (code <= -1000) {
            int index = -1000 - code;
            if (index < helperMsgs.length) {
                return helperMsgs[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        if (code < 0 || code >= billingMsgs.length) {
            return code + ":Unknown";
        }
        return billingMsgs[code];
    }

    /**
     * Told when the billing setup has finished.
     */
    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    /**
     * Told when a purchase flow has finished; purchase is null unless it succeeded.
     */
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }
}
