// Stand-in for the in-app billing helper class Purchase (cannot be had here): only the members this project calls.
package com.pop.bubbles.jelly.util;

/**
 * A purchase of one item.
 */
public final class Purchase {

    public String sku;
}
