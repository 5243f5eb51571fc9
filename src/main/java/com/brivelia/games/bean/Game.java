/*
 * Carries a game's id, name, poster, list index and supplier id, and flattens into an Android
 * Parcel so it can travel in Intents or across processes, with GameCreator rebuilding it from the
 * same field order.
 */
package com.brivelia.games.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {
	public String id;
	public String name;
	public String poster;
	public int index;
	public String supplierId;

	/**
	 * Leaves every string null and index 0, for callers that fill the public fields themselves.
	 */
	public Game() {
	}
	
	public Game(String id, String name, String poster, int index, String supplierId) {
		this.id = id;
		this.name = name;
		this.poster = poster;
		this.index = index;
		this.supplierId = supplierId;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Game[");
		builder.append("id=").append(id)
			.append(",name=").append(name)
			.append(",poster=").append(poster)
			.append(",index=").append(index)
			.append(",supplierId=").append(supplierId);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Writes the five fields in the fixed order id, name, poster, index, supplierId, and
	 * GameCreator.createGame reads them back in exactly this order, so adding or reordering a
	 * field here must be mirrored there.
	 */
	public void writeToParcel(Parcel data, int flags) {
		data.writeString(id);
		data.writeString(name);
		data.writeString(poster);
		data.writeInt(index);
		data.writeString(supplierId);
	}

	/**
	 * Android's Parcelable machinery looks up this public static field by name to unparcel Game
	 * objects.
	 */
	public static final Parcelable.Creator CREATOR = new GameCreator();

}
