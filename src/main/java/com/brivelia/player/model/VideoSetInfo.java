/*
 * A parcelable episode entry: its index, name, thumbnail, subtitle URL, page and a list of
 * per-site VideoSiteInfo sources. VideoSetInfoCreator reads the six values in the order
 * writeToParcel writes them, with the site list between subtitleUrl and page.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoSetInfo implements Parcelable {
    public int idx;
    public String name;
    public String pic; // 视频缩略图
    public String subtitleUrl;
    public int page;
    public ArrayList playSiteInfos = new ArrayList();

    public VideoSetInfo(int i, String n) {
        idx = i;
        name = n;
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoSetInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two episodes are equal when idx, name and page match: (3, "Ep3", page 1) equals another
        // (3, "Ep3", page 1) even if their pic or site lists differ.
        if (o != null && o instanceof VideoSetInfo) {
            VideoSetInfo vsi = (VideoSetInfo) o;
            return idx == vsi.idx && name.equals(vsi.name) && page == vsi.page;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal entries share a hash; a null name
        // contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + idx;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + page;
        return result;
    }

    @Override
    public String toString() {
        return "VideoSetInfo [idx=" + idx + ", name=" + name + ", pic=" + pic
                + ", page=" + page + ", playSiteInfos=" + playSiteInfos + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(subtitleUrl);
        dest.writeList(playSiteInfos);
        dest.writeInt(page);
    }
}
