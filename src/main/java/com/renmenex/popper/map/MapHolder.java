/*
 * Package-private final class that declares no fields, constructors or methods.
 */
package com.renmenex.popper.map;

final class MapHolder {
}
