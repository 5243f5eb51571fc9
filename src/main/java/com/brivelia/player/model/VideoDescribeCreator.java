/*
 * Rebuilds VideoDescribe objects from a Parcel by reading each field in turn into a freshly built
 * instance; the raw Creator methods delegate to the typed helpers.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoDescribeCreator implements Parcelable.Creator {

	public VideoDescribe createVideoDescribe(Parcel source) {
		// Reads are positional: the sequence of readString and readInt calls below must mirror the
		// writer field for field, because a Parcel stores no field names and one shifted read
		// misassigns every later value.
		VideoDescribe describe = new VideoDescribe();
		describe.uuid = source.readString();
		describe.cid = source.readInt();
		describe.title = source.readString();
		describe.pic = source.readString();
		describe.director = source.readString();
		describe.actor = source.readString();
		describe.area = source.readString();
		describe.year = source.readString();
		describe.description = source.readString();
		describe.score = source.readString();
		describe.genre = source.readString();
		describe.language = source.readString();
		describe.alias = source.readString();
		describe.updateInfo = source.readString();
		describe.banner = source.readString();
		// total sits between banner and subtitle, so ints and strings interleave here and the
		// write side must keep the same interleaving.
		describe.total = source.readInt();
		describe.subtitle = source.readString();
		describe.totalPage = source.readInt();
		describe.realTotal = source.readInt();
		describe.playCount = source.readInt();
		describe.duration = source.readInt();
		describe.status = source.readInt();
		describe.source = source.readString();
		return describe;
	}

	public VideoDescribe[] createVideoDescribeArray(int size) {
		return new VideoDescribe[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createVideoDescribeArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createVideoDescribe(source);
	}

}
