/*
 * Receives a result together with a flag saying whether it succeeded.
 */
package com.renmenex.util;

public interface ValueCallback<T> {
    void accept(T value, boolean success);
}
