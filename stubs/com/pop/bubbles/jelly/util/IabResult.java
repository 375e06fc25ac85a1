// Stand-in for the in-app billing helper class IabResult (cannot be had here): only the members this project calls.
package com.pop.bubbles.jelly.util;

/**
 * Result of an in-app billing operation: a response code (0 = ok) and a message.
 */
public final class IabResult {

    public int response;
    public String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.response == 0;
    }
}
