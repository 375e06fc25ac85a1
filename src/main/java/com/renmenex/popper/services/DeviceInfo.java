package com.renmenex.popper.services;

public final class DeviceInfo {

    public interface DeviceInfoProvider {
        int getVersionCode();
        int getSdkVersion();
        boolean isTestMode();
        String getAppId();
        void onRateUs();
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

    /**
     * A test-mode device counts as a debug device; locked levels open only there.
     */
    public static boolean isDebugDevice() {
        return getProvider().isTestMode();
    }

    /**
     * Tells the platform the user chose to rate the app.
     */
    public static void onRateUs() {
        getProvider().onRateUs();
    }
}
