/*
 * Holds one static callback slot whose marker interface has no methods; the slot starts null.
 */
package com.renmenex.popper.services;

public final class CallbackHolder {

    public interface Callback{}

    public static Callback callback;
}
