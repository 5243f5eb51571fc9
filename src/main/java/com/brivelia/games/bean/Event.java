/*
 * Holds an event's id, name and logo in public mutable fields that the constructor sets, and
 * toString lists all three inside "Event[...]" for logging.
 */
package com.brivelia.games.bean;

public class Event {
	public String id;
	public String name;
	public String logo;
	
	public Event(String id, String name, String logo) {
		this.id = id;
		this.name = name;
		this.logo = logo;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Event[");
		builder.append("id=").append(id)
			.append(",name=").append(name)
			.append(",logo=").append(logo);
		builder.append("]");
		return builder.toString();
	}
}
