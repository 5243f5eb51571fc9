/*
 * A parcelable named category with an identifier and a count. NewsTypeCreator rebuilds it through
 * the package-private Parcel constructor, which reads the fields in the same order writeToParcel
 * writes them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public class NewsType implements Parcelable {
	public String name;
	public String uuid;
	public int totalNum = -1;

	NewsType(Parcel p) {
		name = p.readString();
		uuid = p.readString();
		totalNum = p.readInt();
	}

	public static final Creator CREATOR = new NewsTypeCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Identity is name plus uuid, and totalNum is ignored, so two entries that differ only in
		// count are equal; a null argument falls through to Object.equals, which returns false.
		if (o != null) {
			NewsType nt = (NewsType) o;
			return nt.name.equals(this.name) && nt.uuid.equals(this.uuid);
		}
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "NewsType [name=" + name + ", uuid=" + uuid + ", totalNum="
				+ totalNum + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(uuid);
		dest.writeInt(totalNum);
	}

}
