package com.brivelia.games.bean;

/**
 * One live or on-demand video of a list answer (gamelives/gamevideos): "state" is the host's
 * state (0 on air), "online" the number of watchers.
 */
public class VideoItem {
	private String uid;
	private String title;
	private String pic;
	private int sex;
	private String host;
	private int gameId;
	private String gameName;
	private String url;
	private int online;
	private int state;

	public VideoItem(String uid, String title, String pic, int sex, String host, int gameId,
			String gameName, String url, int online, int state) {
		this.uid = uid;
		this.title = title;
		this.pic = pic;
		this.sex = sex;
		this.host = host;
		this.gameId = gameId;
		this.gameName = gameName;
		this.url = url;
		this.online = online;
		this.state = state;
	}

	/**
	 * The icon is the pic field given to the constructor.
	 */
	public String getIcon() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	/** 1 boy, 2 girl. */
	public int getSex() {
		return sex;
	}

	public String getHost() {
		return host;
	}

	public String getGameName() {
		return gameName;
	}

	/**
	 * Same value as getGameName.
	 */
	public String getGame() {
		return gameName;
	}

	public int getWatchNo() {
		return online;
	}

	public int getLiveState() {
		return state;
	}

	/**
	 * getLiveState, getStatus and getRest all return the one state field, so 0 means on air for
	 * each.
	 */
	public int getStatus() {
		return state;
	}

	public int getRest() {
		return state;
	}

	public String getLink() {
		return url;
	}
}
