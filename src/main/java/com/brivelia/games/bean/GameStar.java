package com.brivelia.games.bean;

import java.io.Serializable;

/**
 * A star, league or team of the home screen and the star screen; two are the same star when
 * their starId is.
 */
public class GameStar implements Serializable {
	public String starId;
	public String name;
	public int age;
	public String img;
	public String role;
	public String topId;
	public String adept;

	public GameStar(String starId, String name, int age, String img, String role, String topId, String adept) {
		this.starId = starId;
		this.name = name;
		this.age = age;
		this.img = img;
		this.role = role;
		this.topId = topId;
		this.adept = adept;
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf turns a null starId into "null", so two stars with null ids are equal to
		// each other.
		return o instanceof GameStar && String.valueOf(starId).equals(String.valueOf(((GameStar) o).starId));
	}

	@Override
	public int hashCode() {
		// Uses the same String.valueOf key as equals, so equal stars share a hash code.
		return String.valueOf(starId).hashCode();
	}

	@Override
	public String toString() {
		return "GameStar[starId=" + starId + ",name=" + name + ",topId=" + topId + "]";
	}
}
