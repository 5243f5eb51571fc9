/*
 * Restores VideoDetailInfo objects from a Parcel: seventeen strings, then five ints, then a map of
 * set details, all read in a fixed positional order.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoDetailInfoCreator implements Parcelable.Creator{

	public VideoDetailInfo createVideoDetailInfo(Parcel source) {
		// A Parcel keeps no field names, so this read order must match the writer exactly; moving
		// one read shifts every later value.
		VideoDetailInfo info = new VideoDetailInfo();
		info.uuid = source.readString();
		info.title = source.readString();
		info.pic = source.readString();
		info.director = source.readString();
		info.actor = source.readString();
		info.area = source.readString();
		info.year = source.readString();
		info.genre = source.readString();
		info.description = source.readString();
		info.score = source.readString();
		info.language = source.readString();
		info.alias = source.readString();
		info.updateInfo = source.readString();
		info.banner = source.readString();
		info.subtitle = source.readString();
		info.source = source.readString();
		info.tags = source.readString();
		info.cid = source.readInt();
		info.total = source.readInt();
		info.totalPage = source.readInt();
		info.realTotal = source.readInt();
		info.playCount = source.readInt();
		// readMap fills the map the new object already holds instead of returning one, so
		// setInfoMap must be non-null after the no-arg constructor; values are rebuilt with
		// VideoSetInfo's class loader.
		source.readMap(info.setInfoMap, VideoSetInfo.class.getClassLoader());
		return info;
	}

	public VideoDetailInfo[] createVideoDetailInfoArray(int size) {
		return new VideoDetailInfo[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createVideoDetailInfoArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createVideoDetailInfo(source);
	}

}
