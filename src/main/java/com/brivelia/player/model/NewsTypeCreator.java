/*
 * Rebuilds NewsType instances from a Parcel and allocates typed arrays; the raw Creator methods
 * just delegate, so the field order lives in NewsType's Parcel constructor.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class NewsTypeCreator implements Parcelable.Creator {

	public NewsType createNewsType(Parcel source) {
		return new NewsType(source);
	}

	public NewsType[] createNewsTypeArray(int size) {
		return new NewsType[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createNewsTypeArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createNewsType(source);
	}

}
