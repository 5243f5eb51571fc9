/*
 * Player contract adding lookups of info by numeric type, platform labels and platform logo URLs.
 */
package com.brivelia.player.api;

public interface ExtendedPlayerControl extends PlayerControl, MediaInfo {

	Object getInfo(int type);

	String getPlatformLabel(int type, Object info);

	String getPlatformLogoUrl(String platform);

}
