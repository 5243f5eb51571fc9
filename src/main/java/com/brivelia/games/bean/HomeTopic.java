package com.brivelia.games.bean;

/**
 * One recommend tile of the home screen; type is "video", "event" or "topic".
 */
public class HomeTopic {
	public String id;
	public boolean isLive;
	public String title;
	public String imageUrl;
	public String type;
	public String supplierId;

	public HomeTopic(String id, boolean isLive, String title, String imageUrl, String type, String supplierId) {
		this.id = id;
		this.isLive = isLive;
		this.title = title;
		this.imageUrl = imageUrl;
		this.type = type;
		this.supplierId = supplierId;
	}

	@Override
	public String toString() {
		// isLive and imageUrl are not included in this text.
		return "HomeTopic[id=" + id + ",title=" + title + ",type=" + type + ",supplierId=" + supplierId + "]";
	}
}
