/*
 * Rebuilds VideoUrl from a Parcel by reading start, end, quality, url, srtUrl and name in the
 * order VideoUrl.writeToParcel writes them; fields that are not parcelled keep their defaults.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoUrlCreator implements Parcelable.Creator {

	public VideoUrl createVideoUrl(Parcel source) {
		VideoUrl url = new VideoUrl();
		url.start = source.readInt();
		url.end = source.readInt();
		url.quality = source.readInt();
		url.url = source.readString();
		url.srtUrl = source.readString();
		url.name = source.readString();
		return url;
	}

	public VideoUrl[] createVideoUrlArray(int size) {
		return new VideoUrl[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createVideoUrlArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createVideoUrl(source);
	}

}
