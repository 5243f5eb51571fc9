/*
 * Holds one video shown in the star video list, with its title, game name, raw watch count, url,
 * live flag and integer state, all set by the only constructor.
 */
package com.brivelia.games.bean;

/**
 * A video row in StarVideoSetAdapter; watchNo is the raw count that the adapter shortens for
 * display.
 */
public class StarVideo {
	public String id;
	public String title;
	public String gameName;
	public int watchNo;
	public String url;
	public boolean isLive = false;
	/**
	 * StarVideoSetAdapter shows the rest icon instead of the live icon when isLive is true and
	 * state is nonzero, and state has no visible effect when isLive is false.
	 */
	public int state = 0;
	
	public StarVideo(String id, String title, String gameName, int watchNo, String url, boolean isLive, int state) {
		this.id = id;
		this.title = title;
		this.gameName = gameName;
		this.watchNo = watchNo;
		this.url = url;
		this.isLive = isLive;
		this.state = state;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("StarVideo[");
		builder.append("id=").append(id)
			.append(",title=").append(title)
			.append(",gameName=").append(gameName)
			.append(",watchNo=").append(watchNo)
			.append(",url=").append(url)
			.append(",isLive=").append(isLive)
			.append(",state=").append(state);
		builder.append("]");
		return builder.toString();
	}
}
