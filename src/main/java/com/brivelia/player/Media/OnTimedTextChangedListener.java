/*
 * Marker type with no methods; the view stores it and passes it to each new player.
 */
package com.brivelia.player.Media;

public abstract interface OnTimedTextChangedListener
{
}
