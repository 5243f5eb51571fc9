/*
 * A parcelable news video entry holding a title, thumbnail, link, source URL, list position and
 * its NewsType. NewsVideoCreator reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivelia.player.parse.IParseable;

public class NewsVideo implements IParseable {
	public String title;
	public String pic;
	public String link;
	public String originUrl;
	public int position;
	public NewsType type;

	public NewsVideo(String t, String p, String l) {
		title = t;
		pic = p;
		link = l;
	}

	@SuppressWarnings({ "deprecation", "rawtypes" })
	public static final Creator CREATOR = new NewsVideoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses only title, pic and link, ignoring originUrl, position and type, which
		// matches hashCode so equal videos hash alike in sets and maps.
		if (o instanceof NewsVideo) {
			NewsVideo nv = (NewsVideo) o;
			return this.title.equals(nv.title) && this.pic.equals(nv.pic)
					&& this.link.equals(nv.link);
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((pic == null) ? 0 : pic.hashCode());
		result = prime * result + ((link == null) ? 0 : link.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "NewsVideo [title=" + title + ", pic=" + pic + ", link=" + link
				+ ", originUrl=" + originUrl + ", type=" + type + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(pic);
		dest.writeString(link);
		dest.writeString(originUrl);
		dest.writeInt(position);
		// writeParcelable records the NewsType's class name before its fields, which is why the
		// reader passes NewsType's class loader; a null type is written as a null marker and read
		// back as null.
		dest.writeParcelable(type, flags);
	}

}
