/*
 * Describes one game menu entry: id, name, logo, a type string, supplier id and a live flag, all
 * public, and toString lists them after a "GameMenu [" prefix.
 */
package com.brivelia.games.bean;

public class GameMenu {
	public String id;
	public String name;
	public String logo;
	public String type;
	public String supplierId;
	public boolean isLive;
	
	/**
	 * Leaves every string null and isLive false, for callers that fill the fields directly.
	 */
	public GameMenu() {
		
	}
	
	public GameMenu(String id, String name, String logo, String type, String supplierId, boolean isLive) {
		this.id = id;
		this.name = name;
		this.logo = logo;
		this.type = type;
		this.supplierId = supplierId;
		this.isLive = isLive;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GameMenu [");
		builder.append("id=").append(id)
			.append(",name=").append(name)
			.append(",logo=").append(logo)
			.append(",type=").append(type)
			.append(",supplierId=").append(supplierId)
			.append(",isLive=").append(isLive);
		builder.append("]");
		return builder.toString();
	}

}
