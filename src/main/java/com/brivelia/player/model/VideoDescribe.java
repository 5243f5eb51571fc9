/*
 * Holds a video's catalogue fields and writes them to a Parcel one by one. VideoDescribeCreator
 * must read the same types in the same sequence, so adding, removing or reordering a field needs
 * the same change in both places.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description of a video, parcelled through VideoDescribeCreator in the order of its fields.
 */
public class VideoDescribe implements Parcelable {
    public String uuid;
    public int cid;
    public String title, pic, director, actor, area, year, description, score, genre, language,
            alias, updateInfo, banner;
    public int total;
    public String subtitle;
    public int totalPage, realTotal, playCount, duration, status;
    public String source;

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoDescribeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel's layout: strings and ints alternate as declared, e.g. uuid,
        // then cid, then title. A value read out of step shifts every value after it onto the
        // wrong field.
        dest.writeString(uuid);
        dest.writeInt(cid);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(director);
        dest.writeString(actor);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(description);
        dest.writeString(score);
        dest.writeString(genre);
        dest.writeString(language);
        dest.writeString(alias);
        dest.writeString(updateInfo);
        dest.writeString(banner);
        dest.writeInt(total);
        dest.writeString(subtitle);
        dest.writeInt(totalPage);
        dest.writeInt(realTotal);
        dest.writeInt(playCount);
        dest.writeInt(duration);
        dest.writeInt(status);
        dest.writeString(source);
    }
}
