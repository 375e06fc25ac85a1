/*
 * Fallback device info used when no platform provider is set. It reports an unknown app id, -1 for
 * both version numbers and test mode on, and ignores rate requests.
 */
package com.renmenex.popper.services;

import java.util.UUID;

final class DefaultDeviceInfo implements DeviceInfo.DeviceInfoProvider {

    private final String devId = "DEV_" + UUID.randomUUID();

    @Override
    public final String getAppId() {
        return "unknown";
    }

    @Override
    public final int getVersionCode() {
        return -1;
    }

    @Override
    public final boolean isTestMode() {
        return true;
    }

    @Override
    public final int getSdkVersion() {
        return -1;
    }

    /**
     * No store on this fallback; the caller opens the store page itself.
     */
    @Override
    public final void onRateUs() {
    }


}
