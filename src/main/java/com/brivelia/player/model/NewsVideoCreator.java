/*
 * Restores NewsVideo objects from a Parcel in NewsVideo.writeToParcel order: three strings for the
 * constructor, then originUrl, position and the nested NewsType.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class NewsVideoCreator implements Parcelable.Creator {

	public NewsVideo createNewsVideo(Parcel source) {
		// The three arguments are read left to right, so they land as title, pic and link.
		NewsVideo video = new NewsVideo(source.readString(), source.readString(),
				source.readString());
		video.originUrl = source.readString();
		video.position = source.readInt();
		video.type = (NewsType) source.readParcelable(NewsType.class.getClassLoader());
		return video;
	}

	public NewsVideo[] createNewsVideoArray(int size) {
		return new NewsVideo[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createNewsVideoArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createNewsVideo(source);
	}

}
