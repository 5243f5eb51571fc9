/*
 * Restores VideoSetInfo from a Parcel in VideoSetInfo.writeToParcel order: idx and name for the
 * constructor, then pic, subtitleUrl, the site list and page.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoSetInfoCreator implements Parcelable.Creator {

    public VideoSetInfo createVideoSetInfo(Parcel source) {
        VideoSetInfo info = new VideoSetInfo(source.readInt(), source.readString());
        info.pic = source.readString();
        info.subtitleUrl = source.readString();
        // The site list is read with VideoSiteInfo's class loader and replaces the constructor's
        // empty list.
        info.playSiteInfos = source.readArrayList(VideoSiteInfo.class.getClassLoader());
        info.page = source.readInt();
        return info;
    }

    public VideoSetInfo[] createVideoSetInfoArray(int size) {
        return new VideoSetInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createVideoSetInfoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createVideoSetInfo(source);
    }

}
