/*
 * Rebuilds Account objects from a Parcel; the two overridden Creator methods only delegate to the
 * typed helpers.
 */
package com.brivelia.player.model;

import android.os.Parcel;
import android.os.Parcelable;

class AccountCreator implements Parcelable.Creator{

	public Account createAccount(Parcel source) {
		// Java evaluates the two readString calls left to right, so the first string read becomes
		// the first constructor argument.
		Account account = new Account(source.readString(), source.readString());
		return account;
	}
	
	public Account[] createAccountArray(int size) {
		return new Account[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createAccountArray(size);
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createAccount(source);
	}

}
