/*
 * A parcelable source for one episode on one site: site, link, subtitle URL and a list of VideoUrl
 * streams. VideoSiteInfoCreator reads the four parcelled values back in the order writeToParcel
 * writes them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoSiteInfo implements Parcelable {
    public String mlink;
    public String mSite;
    public String srtUrl;
    public ArrayList mVideoUrls = new ArrayList();
    // not written to the parcel
    public ArrayList banFragments;

    public VideoSiteInfo(String src, String link) {
        // Parameters come as site then link, the reverse of the field declarations; the creator
        // relies on this because it reads mSite first.
        mlink = link;
        mSite = src;
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoSiteInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VideoSiteInfo [mlink=" + mlink + ", mSite=" + mSite
                + ", srtUrl=" + srtUrl + ", mVideoUrls=" + mVideoUrls
                + ", banFragments=" + banFragments + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSite);
        dest.writeString(mlink);
        dest.writeString(srtUrl);
        dest.writeList(mVideoUrls);
    }
}
