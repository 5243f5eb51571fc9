/*
 * Holds one event video's id, title, date string, watch count, url, live flag and integer state,
 * all public and all set by the only constructor, and toString prints every field in declaration
 * order.
 */
package com.brivelia.games.bean;

public class EventVideo {
	public String id;
	public String title;
	public String date;
	public int watchNo;
	public String url;
	public boolean isLive = false;
	/**
	 * The false and 0 initializers never survive construction, because the only constructor
	 * assigns both fields from its arguments.
	 */
	public int state = 0;
	
	public EventVideo(String id, String title, String date, int watchNo, String url, boolean isLive, int state) {
		this.id = id;
		this.title = title;
		this.date = date;
		this.watchNo = watchNo;
		this.url = url;
		this.isLive = isLive;
		this.state = state;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EventVideo[");
		builder.append("id=").append(id)
			.append(",title=").append(title)
			.append(",date=").append(date)
			.append(",watchNo=").append(watchNo)
			.append(",url=").append(url)
			.append(",isLive=").append(isLive)
			.append(",state=").append(state);
		builder.append("]");
		return builder.toString();
	}
}
