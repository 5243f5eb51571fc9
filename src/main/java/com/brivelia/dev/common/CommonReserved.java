/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brivelia.dev.common;

public final class CommonReserved {
}
