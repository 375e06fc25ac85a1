/*
 * Empty package-private class with no members, holding no state or behaviour.
 */
package com.renmenex.popper.popper;

final class PopperGameSwitchMap {
}
