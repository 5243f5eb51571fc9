package com.brivelia.games.bean;

/**
 * One cell of the topic list.
 */
public class TopicItem {
	public String id;
	public String title;
	public String imageUrl;

	/**
	 * Fields are stored as given; null values are not checked.
	 */
	public TopicItem(String id, String title, String imageUrl) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
	}
}
