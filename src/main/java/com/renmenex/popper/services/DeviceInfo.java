package com.renmenex.popper.services;

public final class DeviceInfo {

    public interface DeviceInfoProvider {
        int getVersionCode();
        int getSdkVersion();
        boolean isTestMode();
        String getAppId();
    }

    public static DeviceInfoProvider provider;

    /**
     * Lazily installs DefaultDeviceInfo, whose values are placeholders.
     */
    public static DeviceInfoProvider getProvider() {
        if (provider == null) {
            provider = new DefaultDeviceInfo();
        }
        return provider;
    }

    /**
     * With the default provider this is "unknown", which ends up in promo URLs.
     */
    public static String getCurrentAppId() {
            return getProvider().getAppId();
    }

    public static boolean isTestModeActive() {
        return getProvider().isTestMode();
    }
}
