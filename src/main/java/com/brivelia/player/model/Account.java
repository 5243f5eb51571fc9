/*
 * Carries an account's name and type across a Parcel. AccountCreator has to read two strings in
 * the same order that writeToParcel writes them.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user account: name and type, parcelled through AccountCreator in that order.
 */
public class Account implements Parcelable {
    public String name;
    public String type;

    public Account(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public static final Creator CREATOR = new AccountCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }
}
