/*
 * One playable stream: a URL with a quality level, start and end values, a subtitle URL, a name
 * and extras. It orders by quality for sorting, bases equality on every field including the
 * private tag and flags, and parcels only start, end, quality, url, srtUrl and name, which
 * VideoUrlCreator reads back in that order.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.player.parse.IParseable;

import java.util.HashMap;

public class VideoUrl implements IParseable, Comparable {
    /**
     * start and end default to -1 and quality to 0 until a parser or creator assigns them.
     */
    public int start = -1, end = -1, quality = 0;
    public String srtUrl = null;
    public HashMap extras = new HashMap();
    public String url = null, name = null;
    private String tag;
    private int flags = 0;

    // higher quality sorts first
    public int compareQuality(VideoUrl u) {
        // Example: quality 3 against 1 returns -1, 1 against 3 returns 1 and equal qualities
        // return 0, so an ascending sort lists 3 before 1.
        if (this.quality > u.quality) {
            return -1;
        } else if (this.quality < u.quality) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // Comparing against anything that is not a VideoUrl throws ClassCastException;
        // Collections.sort is stable, so entries of equal quality keep their input order.
        return compareQuality((VideoUrl) o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new VideoUrlCreator();

    @Override
    public boolean equals(Object obj) {
        // All nine fields are compared, null-safely for the object ones; an exact class match is
        // required, so a subclass instance never equals a plain VideoUrl.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VideoUrl other = (VideoUrl) obj;
        if (end != other.end)
            return false;
        if (flags != other.flags)
            return false;
        if (extras == null) {
            if (other.extras != null)
                return false;
        } else if (!extras.equals(other.extras))
            return false;
        if (tag == null) {
            if (other.tag != null)
                return false;
        } else if (!tag.equals(other.tag))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (quality != other.quality)
            return false;
        if (srtUrl == null) {
            if (other.srtUrl != null)
                return false;
        } else if (!srtUrl.equals(other.srtUrl))
            return false;
        if (start != other.start)
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "VideoUrl [start=" + start + ", name =" + name + ", end=" + end
                + ", quality=" + quality + ", url=" + url + ", srtUrl="
                + srtUrl + "]";
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields as equals, so equal objects hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + end;
        result = prime * result + flags;
        result = prime * result + ((extras == null) ? 0 : extras.hashCode());
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + quality;
        result = prime * result + ((srtUrl == null) ? 0 : srtUrl.hashCode());
        result = prime * result + start;
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // extras, tag and the flags field are not written, so a copy rebuilt by VideoUrlCreator
        // has an empty extras map, a null tag and flags 0, and equals the original only if it
        // already held those values.
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(quality);
        dest.writeString(url);
        dest.writeString(srtUrl);
        dest.writeString(name);
    }
}
