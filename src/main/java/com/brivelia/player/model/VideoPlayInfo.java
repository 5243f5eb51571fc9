/*
 * A parcelable play descriptor for one video: id, title, thumbnail, category, episode counts and a
 * list of per-episode VideoSetInfo entries. VideoPlayInfoCreator reads the eight values back in
 * exactly the order writeToParcel writes them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.dev.common.io.LogUtil;

import java.util.ArrayList;

public class VideoPlayInfo implements Parcelable {
    public String uuid;
    // 标题
    public String title;
    // 视频集数
    public int total = 1;
    public String pic;
    // 视频类型
    public int cid;
    // 视频分集信息
    public ArrayList mSetsInfo = new ArrayList();
    // 总页数
    public int totalPage = 1;
    // 此值用来标记一个视频的真实总集数
    public int realTotal = 1;

    /**
     * Leaves total, totalPage and realTotal at 1 and the episode list empty.
     */
    public VideoPlayInfo() {
    }

    public VideoPlayInfo(String id, String t) {
        uuid = id;
        title = t;
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoPlayInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Each toString call also writes a log line with totalPage and realTotal; realTotal
        // appears only in that log, not in the returned string.
        LogUtil.logInfo("totalPage=" + totalPage + ", realTotal =" + realTotal);
        return "VideoPlayInfo [uuid=" + uuid + ", title=" + title + ", pic="
                + pic + ", cid=" + cid + ", total=" + total + ", mSetsInfo="
                + mSetsInfo + ", totalPage=" + totalPage + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeInt(total);
        dest.writeList(mSetsInfo);
        dest.writeString(pic);
        dest.writeInt(cid);
        dest.writeInt(totalPage);
        dest.writeInt(realTotal);
    }
}
