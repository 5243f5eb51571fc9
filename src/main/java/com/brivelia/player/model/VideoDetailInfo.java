/*
 * Holds a video's details along with a map of its sets, and writes them to a Parcel as plain
 * values. VideoDetailInfoCreator has to follow the same sequence exactly.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Details of a video with its sets (values VideoSetInfo); parcelled through
 * VideoDetailInfoCreator: the strings, then the ints, then the map.
 */
public class VideoDetailInfo implements Parcelable {
    public String uuid, title, pic, director, actor, area, year, genre, description, score,
            language, alias, updateInfo, banner, subtitle, source, tags;
    public int cid, total, totalPage, realTotal, playCount;
    /**
     * The raw map goes through writeMap, so its keys and values must be types a Parcel can write,
     * or writing throws. It starts empty, so writing never meets a null map.
     */
    public HashMap setInfoMap = new HashMap();

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoDetailInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(director);
        dest.writeString(actor);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(genre);
        dest.writeString(description);
        dest.writeString(score);
        dest.writeString(language);
        dest.writeString(alias);
        dest.writeString(updateInfo);
        dest.writeString(banner);
        dest.writeString(subtitle);
        dest.writeString(source);
        dest.writeString(tags);
        // The five ints come only after all seventeen strings, unlike VideoDescribe, where strings
        // and ints are interleaved.
        dest.writeInt(cid);
        dest.writeInt(total);
        dest.writeInt(totalPage);
        dest.writeInt(realTotal);
        dest.writeInt(playCount);
        dest.writeMap(setInfoMap);
    }
}
