/*
 * Marker interface that adds no methods beyond those Parcelable requires.
 */
package com.brivelia.player.parse;

import android.os.Parcelable;

public interface IParseable extends Parcelable{



}
