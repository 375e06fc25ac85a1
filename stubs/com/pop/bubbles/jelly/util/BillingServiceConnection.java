// Stand-in for the in-app billing helper's service connection (cannot be had here): only the members this project
// calls. When bound it checks billing support on the service and reports the setup result.
package com.pop.bubbles.jelly.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connection to the billing service that finishes the helper's setup.
 */
public final class BillingServiceConnection implements ServiceConnection {

    final IabHelper helper;
    final IabHelper.OnSetupFinishedListener listener;

    public BillingServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        helper.service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (helper.disposed) {
            return;
        }
        helper.logDebug("Billing service connected.");
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        if (helper.service == null) {
            // The listener is called with no null check, unlike the sample IabHelper, which skips
            // a null listener.
            listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
            return;
        }
        String packageName = helper.context.getPackageName();
        try {
            int response = helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                helper.subscriptionsSupported = false;
                listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                return;
            }
            helper.subscriptionsSupported = helper.service.isBillingSupported(3, packageName, "subs") == 0;
            helper.setupDone = true;
        } catch (RemoteException e) {
            listener.onSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        listener.onSetupFinished(new IabResult(0, "Setup successful."));
    }
}
