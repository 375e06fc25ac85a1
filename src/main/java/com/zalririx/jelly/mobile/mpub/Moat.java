package com.zalririx.jelly.mobile.mpub;

/**
 * Holds the remote config in force and the mode it gives. Until a config has been fetched, the
 * config parsed from nothing is used, so tracking is off.
 */
final class Moat {

    private static RemoteConfig config = new RemoteConfig(null);

    static RemoteConfig getConfig() {
        return config;
    }

    static void setConfig(RemoteConfig config) {
        // Only replaces the config. A caller must then call getMode().resume() for the new mode to
        // take effect.
        Moat.config = config;
    }

    static Mode getMode() {
        // Read from the config in force on each call, so the result follows setConfig.
        return config.getMode();
    }

    enum Mode {
        ON(SdkManager.Mode.ON),
        OFF(SdkManager.Mode.OFF);

        private final SdkManager.Mode sdkMode;

        Mode(SdkManager.Mode sdkMode) {
            this.sdkMode = sdkMode;
        }

        /**
         * Hands this mode to the SdkManager, which tells its listeners when the mode changes.
         * Called on every activity resume and once the remote config has arrived.
         */
        void resume() {
            SdkManager.getInstance().setMode(sdkMode);
        }
    }
}
