/*
 * Holds one static listener slot typed by an empty marker interface; the slot starts null.
 */
package com.renmenex.popper.services;

public final class ListenerHolder {

    public interface PlaceholderListener {
    }

    public static PlaceholderListener listener;
}
