package com.zalririx.jelly.mobile.mpub;

/**
 * Used to configure options for the Moat SDK.
 */
public class MoatOptions {

    /**
     * If true, collection of device ids (e.g. AAID) is disabled.
     * This defaults to false.
     */
    public boolean disableAdIdCollection = false;

}
