/*
 * Rebuilds VideoSiteInfo from a Parcel; the first two strings go straight to the constructor as
 * site then link, matching the write order.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoSiteInfoCreator implements Parcelable.Creator {

	public VideoSiteInfo createVideoSiteInfo(Parcel source) {
		VideoSiteInfo info = new VideoSiteInfo(source.readString(),
				source.readString());
		info.srtUrl = source.readString();
		// Stream entries come back through VideoUrl's class loader, and banFragments stays null
		// after a round trip.
		info.mVideoUrls = source.readArrayList(VideoUrl.class.getClassLoader());
		return info;
	}

	public VideoSiteInfo[] createVideoSiteInfoArray(int size) {
		return new VideoSiteInfo[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createVideoSiteInfoArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createVideoSiteInfo(source);
	}

}
