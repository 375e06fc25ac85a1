/*
 * Holds no members, and being final it cannot be subclassed.
 */
package com.renmenex.popper.popups;

public final class PopupConstants {
}
