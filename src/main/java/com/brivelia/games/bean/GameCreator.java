/*
 * Rebuilds Game objects from a Parcel for Game.CREATOR, reading values in the order
 * Game.writeToParcel wrote them.
 */
package com.brivelia.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

class GameCreator implements Parcelable.Creator {
	public Game createGame(Parcel data) {
		// Java evaluates arguments left to right, so each read takes the next parcel value in
		// field order.
		return new Game(data.readString(), data.readString(), 
				data.readString(), data.readInt(), data.readString());
	}

	public Game[] newGameArray(int size) {
		return new Game[size];
	}

	@Override
	public Object createFromParcel(Parcel data) {
		return createGame(data);
	}

	@Override
	public Object[] newArray(int size) {
		return newGameArray(size);
	}
}
