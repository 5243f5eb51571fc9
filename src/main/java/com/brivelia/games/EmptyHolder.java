/*
 * A final class with no fields or methods beyond the implicit default constructor.
 */
package com.brivelia.games;

public final class EmptyHolder {
}
