package com.zalririx.jelly.mobile.mpub;

import android.app.Application;

/**
 * Stand-ins that do nothing, used when the real implementation could not be created.
 */
class NoOpHolder {

    /**
     * Every method returns at once. start neither sets up ActivityState nor fetches any config.
     */
    static class NoOpMoatAnalytics extends MoatAnalytics {

        @Override
        public void prepareNativeDisplayTracking(String adIds) {
        }

        @Override
        public void start(Application application) {
        }

        @Override
        public void start(MoatOptions moatOptions, Application app) {
        }
    }
}
