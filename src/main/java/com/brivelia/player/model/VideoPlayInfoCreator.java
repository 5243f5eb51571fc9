/*
 * Rebuilds VideoPlayInfo from a Parcel in VideoPlayInfo.writeToParcel order: uuid and title go to
 * the constructor, then total, the episode list, pic, cid, totalPage and realTotal.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoPlayInfoCreator implements Parcelable.Creator {

    public VideoPlayInfo createVideoPlayInfo(Parcel source) {
        VideoPlayInfo info = new VideoPlayInfo(source.readString(), source.readString());
        info.total = source.readInt();
        // readArrayList returns a new list that replaces the constructor's empty one; elements are
        // rebuilt with VideoSetInfo's class loader so their CREATOR can be found.
        info.mSetsInfo = source.readArrayList(VideoSetInfo.class.getClassLoader());
        info.pic = source.readString();
        info.cid = source.readInt();
        info.totalPage = source.readInt();
        info.realTotal = source.readInt();
        return info;
    }

    public VideoPlayInfo[] createVideoPlayInfoArray(int size) {
        return new VideoPlayInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createVideoPlayInfoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createVideoPlayInfo(source);
    }

}
